/*
 * Supplies the navigation actions reachable from the finding-game overview screen. Each companion
 * function returns the NavDirections that HomeDirections builds for the same global action, and
 * passes any argument straight through.
 */
package dk.solribex.popsikrelle.feature.findingGame

import androidx.navigation.NavDirections

import dk.solribex.popsikrelle.HomeDirections

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class FindingGameOverviewFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalHomeFragment(): NavDirections = HomeDirections.actionGlobalHomeFragment()

    public fun actionGlobalSubscriptionFragment(): NavDirections =
        HomeDirections.actionGlobalSubscriptionFragment()

    public fun actionGlobalOfflineSearchFragment(): NavDirections =
        HomeDirections.actionGlobalOfflineSearchFragment()

    public fun actionGlobalSearchFragment(): NavDirections =
        HomeDirections.actionGlobalSearchFragment()

    /**
     * When called without a video, an empty string is forwarded to HomeDirections.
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
     * Unlike the video action, the game argument has no default, so callers must say which game to
     * open.
     */
    public fun actionGlobalFindingGameFragment(game: String): NavDirections =
        HomeDirections.actionGlobalFindingGameFragment(game)

    public fun actionGlobalPlayListFragment(): NavDirections =
        HomeDirections.actionGlobalPlayListFragment()
  }
}
