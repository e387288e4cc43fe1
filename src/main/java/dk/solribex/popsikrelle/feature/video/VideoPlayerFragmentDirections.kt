/*
 * Exposes the global navigation actions reachable from the video player screen, each delegating to
 * the matching HomeDirections factory so both screens share one set of destinations and argument
 * handling.
 */
package dk.solribex.popsikrelle.feature.video

import androidx.navigation.NavDirections

import dk.solribex.popsikrelle.HomeDirections

class VideoPlayerFragmentDirections private constructor() {
    companion object {
        fun actionGlobalHomeFragment(): NavDirections = HomeDirections.actionGlobalHomeFragment()

        fun actionGlobalSubscriptionFragment(): NavDirections = HomeDirections.actionGlobalSubscriptionFragment()

        fun actionGlobalOfflineSearchFragment(): NavDirections = HomeDirections.actionGlobalOfflineSearchFragment()

        fun actionGlobalSearchFragment(): NavDirections = HomeDirections.actionGlobalSearchFragment()

        /**
         * Passes the video string straight through; omitting it sends the empty string, and null
         * is also accepted.
         */
        fun actionGlobalVideoPlayerFragment(video: String? = ""): NavDirections =
            HomeDirections.actionGlobalVideoPlayerFragment(video)

        fun actionGlobalPuzzleGameOverviewFragment(): NavDirections
                = HomeDirections.actionGlobalPuzzleGameOverviewFragment()

        fun actionGlobalPuzzleGameFragment(): NavDirections
                = HomeDirections.actionGlobalPuzzleGameFragment()

        fun actionGlobalFindingGameOverviewFragment(): NavDirections
                = HomeDirections.actionGlobalFindingGameOverviewFragment()

        /**
         * Unlike the video action, the game string has no default and must be non-null.
         */
        fun actionGlobalFindingGameFragment(game: String): NavDirections
                = HomeDirections.actionGlobalFindingGameFragment(game)

        fun actionGlobalPlayListFragment(): NavDirections = HomeDirections.actionGlobalPlayListFragment()
    }
}
