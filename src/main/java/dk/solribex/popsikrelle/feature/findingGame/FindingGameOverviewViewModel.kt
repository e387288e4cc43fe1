/*
 * Loads the find-the-right-one games from GamesRepository into LiveData and decides for each game
 * whether it is locked, based on a full-access flag read from shared preferences.
 */
package dk.solribex.popsikrelle.feature.findingGame

import android.content.SharedPreferences

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pixplicity.easyprefs.library.Prefs

import dk.solribex.popsikrelle.models.FindTheRightOneGame
import dk.solribex.popsikrelle.service.firebase.GamesRepository

import kotlinx.coroutines.launch

class FindingGameOverviewViewModel(private val gamesRepository: GamesRepository) : ViewModel() {
    private val prefs: SharedPreferences = Prefs.getPreferences()
    /**
     * Read once when the view model is created, so later changes to the preference are not seen
     * here.
     */
    private var hasFullAccess: Boolean = prefs.getBoolean("full_access", false)
    val games = MutableLiveData<List<FindTheRightOneGame>>()

    fun loadGames() {
        viewModelScope.launch {
            val findTheRightOneGames = gamesRepository.getFindTheRightOneGames()
            games.postValue(findTheRightOneGames)
        }
    }

    fun gameIsLocked(game: FindTheRightOneGame): Boolean {
        // Full access unlocks every game. Without it, only premium games are locked: premium=true
        // gives true, premium=false gives false.
        return when {
            hasFullAccess -> false
            hasFullAccess.not() && game.premium -> true
            game.premium.not() -> false
            else -> true
        }
    }
}
