/*
 * Builds global navigation actions for the search screen by passing each call straight to
 * HomeDirections, so search code gets the same NavDirections as the home graph. The private
 * constructor leaves the companion functions as the only way in.
 */
package dk.solribex.popsikrelle.feature.search

import androidx.navigation.NavDirections

import dk.solribex.popsikrelle.HomeDirections

class SearchFragmentDirections private constructor() {
    companion object {
        fun actionGlobalHomeFragment(): NavDirections = HomeDirections.actionGlobalHomeFragment()

        fun actionGlobalSubscriptionFragment(): NavDirections = HomeDirections.actionGlobalSubscriptionFragment()

        fun actionGlobalOfflineSearchFragment(): NavDirections = HomeDirections.actionGlobalOfflineSearchFragment()

        fun actionGlobalSearchFragment(): NavDirections = HomeDirections.actionGlobalSearchFragment()

        /**
         * Callers may leave out video, and the default is forwarded like any other value.
         */
        fun actionGlobalVideoPlayerFragment(video: String = ""): NavDirections =
            HomeDirections.actionGlobalVideoPlayerFragment(video)

        fun actionGlobalPuzzleGameOverviewFragment(): NavDirections =
            HomeDirections.actionGlobalPuzzleGameOverviewFragment()

        fun actionGlobalPuzzleGameFragment(): NavDirections = HomeDirections.actionGlobalPuzzleGameFragment()

        fun actionGlobalFindingGameOverviewFragment(): NavDirections =
            HomeDirections.actionGlobalFindingGameOverviewFragment()

        /**
         * Unlike the video action, game has no default, so every caller must supply it.
         */
        fun actionGlobalFindingGameFragment(game: String): NavDirections =
            HomeDirections.actionGlobalFindingGameFragment(game)

        fun actionGlobalPlayListFragment(): NavDirections = HomeDirections.actionGlobalPlayListFragment()
    }
}
