/*
 * Fetches a single find-the-right-one game by id from GamesRepository in the view model's
 * coroutine scope and exposes it through the game LiveData.
 */
package dk.solribex.popsikrelle.feature.findingGame

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dk.solribex.popsikrelle.models.FindTheRightOneGame
import dk.solribex.popsikrelle.service.firebase.GamesRepository

import kotlinx.coroutines.launch

class FindingGameViewModel(private val gamesRepository: GamesRepository) : ViewModel() {
    val game = MutableLiveData<FindTheRightOneGame>()

    fun getGame(id: String) {
        viewModelScope.launch {
            val findTheRightOneGame = gamesRepository.getFindTheRightOneGame(id)
            // A null result posts nothing, so observers keep whatever game was posted before, or
            // none.
            findTheRightOneGame?.let { game.postValue(it) }
        }
    }
}
