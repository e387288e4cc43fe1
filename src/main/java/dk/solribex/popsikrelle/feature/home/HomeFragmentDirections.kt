/*
 * Forwards each global navigation action to HomeDirections, so home-feature code can build
 * NavDirections through this class. It holds only companion functions, and the private constructor
 * prevents instances. Most actions take no arguments; the video action defaults its argument to an
 * empty string, while the finding-game action requires a game string.
 */
package dk.solribex.popsikrelle.feature.home

import androidx.navigation.NavDirections
import dk.solribex.popsikrelle.HomeDirections

class HomeFragmentDirections private constructor() {
  companion object {
    fun actionGlobalHomeFragment(): NavDirections = HomeDirections.actionGlobalHomeFragment()

    fun actionGlobalSubscriptionFragment(): NavDirections =
        HomeDirections.actionGlobalSubscriptionFragment()

    fun actionGlobalOfflineSearchFragment(): NavDirections =
        HomeDirections.actionGlobalOfflineSearchFragment()

    fun actionGlobalSearchFragment(): NavDirections = HomeDirections.actionGlobalSearchFragment()

    /**
     * Callers may omit the video, in which case an empty string is passed on.
     */
    fun actionGlobalVideoPlayerFragment(video: String = ""): NavDirections =
        HomeDirections.actionGlobalVideoPlayerFragment(video)

    fun actionGlobalPuzzleGameOverviewFragment(): NavDirections =
        HomeDirections.actionGlobalPuzzleGameOverviewFragment()

    fun actionGlobalPuzzleGameFragment(): NavDirections =
        HomeDirections.actionGlobalPuzzleGameFragment()

    fun actionGlobalFindingGameOverviewFragment(): NavDirections =
        HomeDirections.actionGlobalFindingGameOverviewFragment()

    /**
     * No default here, so a game value must always be supplied.
     */
    fun actionGlobalFindingGameFragment(game: String): NavDirections =
        HomeDirections.actionGlobalFindingGameFragment(game)

    fun actionGlobalPlayListFragment(): NavDirections = HomeDirections.actionGlobalPlayListFragment()
  }
}
