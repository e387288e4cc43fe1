/*
 * Groups the global navigation actions reachable from the playlist screen under this fragment's
 * name. Each method forwards to HomeDirections with the same arguments, so behaviour is defined
 * there.
 */
package dk.solribex.popsikrelle.feature.playlist

import androidx.navigation.NavDirections
import dk.solribex.popsikrelle.HomeDirections

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
class PlaylistFragmentDirections private constructor() {
    companion object {
        public fun actionGlobalHomeFragment(): NavDirections =
                HomeDirections.actionGlobalHomeFragment()
        public fun actionGlobalSubscriptionFragment(): NavDirections =
                HomeDirections.actionGlobalSubscriptionFragment()
        public fun actionGlobalOfflineSearchFragment(): NavDirections =
                HomeDirections.actionGlobalOfflineSearchFragment()
        public fun actionGlobalSearchFragment(): NavDirections =
                HomeDirections.actionGlobalSearchFragment()
        /**
         * The video argument may be omitted and then takes the default shown.
         */
        public fun actionGlobalVideoPlayerFragment(video: String = ""): NavDirections =
                HomeDirections.actionGlobalVideoPlayerFragment(video)
        public fun actionGlobalPuzzleGameOverviewFragment(): NavDirections =
                HomeDirections.actionGlobalPuzzleGameOverviewFragment()
        public fun actionGlobalPuzzleGameFragment(): NavDirections =
                HomeDirections.actionGlobalPuzzleGameFragment()
        public fun actionGlobalFindingGameOverviewFragment(): NavDirections =
                HomeDirections.actionGlobalFindingGameOverviewFragment()
        /**
         * Unlike the others, this action requires a game argument.
         */
        public fun actionGlobalFindingGameFragment(game: String): NavDirections =
                HomeDirections.actionGlobalFindingGameFragment(game)
        public fun actionGlobalPlayListFragment(): NavDirections =
                HomeDirections.actionGlobalPlayListFragment()
    }
}
