/*
 * Gives the subscription screen its own global navigation actions, each forwarding to the matching
 * HomeDirections factory so every screen gets the same NavDirections.
 */
package dk.solribex.popsikrelle.feature.home

import androidx.navigation.NavDirections
import dk.solribex.popsikrelle.HomeDirections

/**
 * The private constructor leaves the companion object as the only entry point, so no instance is
 * ever created.
 */
class SubscriptionFragmentDirections private constructor() {
    companion object {
        fun actionGlobalHomeFragment() = HomeDirections.actionGlobalHomeFragment()

        fun actionGlobalSubscriptionFragment() = HomeDirections.actionGlobalSubscriptionFragment()

        fun actionGlobalOfflineSearchFragment() = HomeDirections.actionGlobalOfflineSearchFragment()

        fun actionGlobalSearchFragment() = HomeDirections.actionGlobalSearchFragment()

        /**
         * The video argument is optional here and is passed unchanged to HomeDirections.
         */
        fun actionGlobalVideoPlayerFragment(video: String = "") = HomeDirections.actionGlobalVideoPlayerFragment(video)

        fun actionGlobalPuzzleGameOverviewFragment() = HomeDirections.actionGlobalPuzzleGameOverviewFragment()

        fun actionGlobalPuzzleGameFragment() = HomeDirections.actionGlobalPuzzleGameFragment()

        fun actionGlobalFindingGameOverviewFragment() = HomeDirections.actionGlobalFindingGameOverviewFragment()

        /**
         * The game argument has no default, so every caller must supply it.
         */
        fun actionGlobalFindingGameFragment(game: String) = HomeDirections.actionGlobalFindingGameFragment(game)

        fun actionGlobalPlayListFragment() = HomeDirections.actionGlobalPlayListFragment()
    }
}
