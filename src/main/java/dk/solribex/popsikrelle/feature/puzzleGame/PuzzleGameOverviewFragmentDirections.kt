/*
 * Every navigation action available from the puzzle game overview screen is a global action that
 * simply forwards to the HomeDirections method of the same name, so this screen navigates to the
 * same destinations, with the same arguments, as the home graph. The private constructor leaves
 * the companion functions as the only way to use the class.
 */
package dk.solribex.popsikrelle.feature.puzzleGame

import androidx.navigation.NavDirections

import dk.solribex.popsikrelle.HomeDirections

class PuzzleGameOverviewFragmentDirections private constructor() {
  companion object {
    fun actionGlobalHomeFragment(): NavDirections = HomeDirections.actionGlobalHomeFragment()

    fun actionGlobalSubscriptionFragment(): NavDirections =
        HomeDirections.actionGlobalSubscriptionFragment()

    fun actionGlobalOfflineSearchFragment(): NavDirections =
        HomeDirections.actionGlobalOfflineSearchFragment()

    fun actionGlobalSearchFragment(): NavDirections = HomeDirections.actionGlobalSearchFragment()

    /**
     * The video argument is optional and is passed through unchanged, while the finding game
     * action further down requires its game string.
     */
    fun actionGlobalVideoPlayerFragment(video: String = ""): NavDirections =
        HomeDirections.actionGlobalVideoPlayerFragment(
        video)

    fun actionGlobalPuzzleGameOverviewFragment(): NavDirections =
        HomeDirections.actionGlobalPuzzleGameOverviewFragment()

    fun actionGlobalPuzzleGameFragment(): NavDirections =
        HomeDirections.actionGlobalPuzzleGameFragment()

    fun actionGlobalFindingGameOverviewFragment(): NavDirections =
        HomeDirections.actionGlobalFindingGameOverviewFragment()

    fun actionGlobalFindingGameFragment(game: String): NavDirections =
        HomeDirections.actionGlobalFindingGameFragment(game)

    fun actionGlobalPlayListFragment(): NavDirections = HomeDirections.actionGlobalPlayListFragment()
  }
}
