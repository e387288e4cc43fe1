/*
 * Decides whether a puzzle game is locked, from a full access flag in the shared preferences and
 * the game's premium flag.
 */
package dk.solribex.popsikrelle.feature.puzzleGame

import android.content.SharedPreferences

import androidx.lifecycle.ViewModel

import com.pixplicity.easyprefs.library.Prefs

import dk.solribex.popsikrelle.models.PuzzleGame

class PuzzleGameOverviewViewModel : ViewModel() {

    private val prefs: SharedPreferences = Prefs.getPreferences()
    /**
     * Read once when the ViewModel is created, so a later change to the stored flag shows only in
     * a new ViewModel.
     */
    private var hasFullAccess: Boolean = prefs.getBoolean("full_access", false)

    fun gameIsLocked(game: PuzzleGame): Boolean {
        // Full access unlocks everything; without it, only premium games are locked.
        return when {
            hasFullAccess -> false
            !hasFullAccess && game.premium -> true
            !game.premium -> false
            else -> true
        }
    }
}
