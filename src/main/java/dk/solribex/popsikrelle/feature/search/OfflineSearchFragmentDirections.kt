/*
 * Provides the navigation actions for the offline search screen. Each factory forwards to the
 * HomeDirections factory of the same name and returns the NavDirections built there, so this
 * screen reaches the shared global destinations through its own class.
 */
package dk.solribex.popsikrelle.feature.search

import androidx.navigation.NavDirections
import dk.solribex.popsikrelle.HomeDirections

/**
 * The private constructor stops instances being made, so these factories are reached only through
 * the companion object.
 */
class OfflineSearchFragmentDirections private constructor() {
    companion object {
        fun actionGlobalHomeFragment(): NavDirections = HomeDirections.actionGlobalHomeFragment()

        fun actionGlobalSubscriptionFragment(): NavDirections = HomeDirections.actionGlobalSubscriptionFragment()

        fun actionGlobalOfflineSearchFragment(): NavDirections = HomeDirections.actionGlobalOfflineSearchFragment()

        fun actionGlobalSearchFragment(): NavDirections = HomeDirections.actionGlobalSearchFragment()

        /**
         * The video argument may be left out or passed as null, and it is forwarded unchanged.
         */
        fun actionGlobalVideoPlayerFragment(video: String? = ""): NavDirections = HomeDirections.actionGlobalVideoPlayerFragment(video)

        fun actionGlobalPuzzleGameOverviewFragment(): NavDirections = HomeDirections.actionGlobalPuzzleGameOverviewFragment()

        fun actionGlobalPuzzleGameFragment(): NavDirections = HomeDirections.actionGlobalPuzzleGameFragment()

        fun actionGlobalFindingGameOverviewFragment(): NavDirections =
            HomeDirections.actionGlobalFindingGameOverviewFragment()

        fun actionGlobalFindingGameFragment(game: String): NavDirections =
            HomeDirections.actionGlobalFindingGameFragment(game)

        fun actionGlobalPlayListFragment(): NavDirections = HomeDirections.actionGlobalPlayListFragment()
    }
}
