/*
 * Gives the finding-game screen the app-wide navigation actions. Each companion function hands its
 * arguments unchanged to the matching HomeDirections function and returns that result. The private
 * constructor leaves the companion functions as the only way to reach these actions.
 */
package dk.solribex.popsikrelle.feature.findingGame

import androidx.navigation.NavDirections
import dk.solribex.popsikrelle.HomeDirections

class FindingGameFragmentDirections private constructor() {
    companion object {
        fun actionGlobalHomeFragment(): NavDirections = HomeDirections.actionGlobalHomeFragment()

        fun actionGlobalSubscriptionFragment(): NavDirections =
            HomeDirections.actionGlobalSubscriptionFragment()

        fun actionGlobalOfflineSearchFragment(): NavDirections =
            HomeDirections.actionGlobalOfflineSearchFragment()

        fun actionGlobalSearchFragment(): NavDirections = HomeDirections.actionGlobalSearchFragment()

        /**
         * video may be null and defaults to the empty string. Either value is passed through as
         * given.
         */
        fun actionGlobalVideoPlayerFragment(
            video: String? = ""
        ): NavDirections = HomeDirections.actionGlobalVideoPlayerFragment(video)

        fun actionGlobalPuzzleGameOverviewFragment(): NavDirections =
            HomeDirections.actionGlobalPuzzleGameOverviewFragment()

        fun actionGlobalPuzzleGameFragment(): NavDirections =
                HomeDirections.actionGlobalPuzzleGameFragment()

        fun actionGlobalFindingGameOverviewFragment(): NavDirections =
            HomeDirections.actionGlobalFindingGameOverviewFragment()

        /**
         * game has no default and cannot be null, which fits the non-null "game" argument that
         * FindingGameFragmentArgs.fromBundle requires.
         */
        fun actionGlobalFindingGameFragment(
            game: String
        ): NavDirections = HomeDirections.actionGlobalFindingGameFragment(game)

        fun actionGlobalPlayListFragment(): NavDirections = HomeDirections.actionGlobalPlayListFragment()
    }
}
