/*
 * Holds the Navigation component directions for the global actions. The private constructor means
 * callers only use the companion factory functions. Actions that take no arguments return
 * `ActionOnlyNavDirections`, which wraps just the action id. The two actions that do take an
 * argument use private data classes that put it into a Bundle when navigation asks for the
 * arguments.
 */
package dk.solribex.popsikrelle

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class HomeDirections private constructor() {
  /**
   * Being a data class, two instances with the same video compare equal.
   */
  private data class ActionGlobalVideoPlayerFragment(
    val video: String? = ""
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_videoPlayerFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The key "video" must match the argument name the destination reads. A null video is
        // stored as null, and the default value is an empty string.
        result.putString("video", this.video)
        return result
    }
  }

  private data class ActionGlobalFindingGameFragment(
    val game: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_findingGameFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The key "game" must match the destination's argument name. Unlike `video`, this argument
        // is non-null and has no default, so callers must always pass one.
        result.putString("game", this.game)
        return result
    }
  }

  companion object {
    public fun actionGlobalHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_homeFragment)

    public fun actionGlobalSubscriptionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_subscriptionFragment)

    public fun actionGlobalOfflineSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_offlineSearchFragment)

    public fun actionGlobalSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_searchFragment)

    /**
     * The default value here repeats the data class default, so calling it with no arguments sends
     * "".
     */
    public fun actionGlobalVideoPlayerFragment(video: String? = ""): NavDirections =
        ActionGlobalVideoPlayerFragment(video)

    public fun actionGlobalPuzzleGameOverviewFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_puzzleGameOverviewFragment)

    public fun actionGlobalPuzzleGameFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_puzzleGameFragment)

    public fun actionGlobalFindingGameOverviewFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_findingGameOverviewFragment)

    public fun actionGlobalFindingGameFragment(game: String): NavDirections =
        ActionGlobalFindingGameFragment(game)

    public fun actionGlobalPlayListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_playListFragment)
  }
}
