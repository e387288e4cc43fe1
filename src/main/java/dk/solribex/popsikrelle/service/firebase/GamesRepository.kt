/*
 * Reads puzzle games and find-the-right-one games from Firestore in two ways. Puzzle games are
 * watched live: each call attaches a snapshot listener that posts converted results into a
 * SnapshotLiveData. That SnapshotLiveData holds the listener registration so it can remove it
 * later. Find-the-right-one games are read once through suspend functions. These wrap the
 * Firestore get task in a cancellable continuation and convert the documents on an IO coroutine
 * before resuming. Errors post null to the live data but are thrown from the suspend functions.
 */
package dk.solribex.popsikrelle.service.firebase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import dk.solribex.popsikrelle.models.FindTheRightOneGame
import dk.solribex.popsikrelle.models.PuzzleGame
import dk.solribex.popsikrelle.service.CollectionNames
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resumeWithException

class GamesRepository {

    /**
     * Each call opens its own listener, and the returned LiveData gets the whole list again
     * whenever the collection changes.
     */
    fun getPuzzleGames(): LiveData<List<PuzzleGame>?> {
        val liveData = SnapshotLiveData<List<PuzzleGame>>()

        val db = FirebaseFirestore.getInstance()
        liveData.registration = db.collection(CollectionNames.COLLECTION_PUZZLE_GAMES)

            // Listen to changes
            .addSnapshotListener { snapshot, e ->
                if (e != null) {
                    // Observers see null both before the first result and after an error.
                    liveData.postValue(null)
                    e.printStackTrace()
                }
                if (snapshot != null) {
                    val games = snapshot.toObjects(PuzzleGame::class.java)
                    liveData.postValue(games)
                }
            }

        return liveData
    }

    /**
     * A missing document still yields a snapshot whose toObject gives null, so observers get null
     * then too.
     */
    fun getPuzzleGame(id: String): LiveData<PuzzleGame?> {
        val liveData = SnapshotLiveData<PuzzleGame>()

        val db = FirebaseFirestore.getInstance()
        // The registration is assigned before the LiveData is returned, so it is set before any
        // observer can attach.
        liveData.registration = db.collection(CollectionNames.COLLECTION_PUZZLE_GAMES).document(id)

            // Listen to changes
            .addSnapshotListener { snapshot, e ->
                if (e != null) {
                    liveData.postValue(null)
                    e.printStackTrace()
                }
                if (snapshot != null){
                    val game: PuzzleGame? = snapshot.toObject<PuzzleGame>(PuzzleGame::class.java)
                    liveData.postValue(game)
                }
            }

        return liveData
    }

    /**
     * Suspends until one read of the whole collection completes.
     */
    suspend fun getFindTheRightOneGames() = suspendCancellableCoroutine<List<FindTheRightOneGame>> { continuation ->
        val db = FirebaseFirestore.getInstance()
        db.collection(CollectionNames.COLLECTION_FIND_THE_RIGHT_ONES_GAMES)
            .get()
            .addOnSuccessListener { data ->
                CoroutineScope(Dispatchers.IO).launch {
                    // A continuation cancelled while the read was in flight is not resumed.
                    if (continuation.isActive) continuation.resume(data.toObjects(FindTheRightOneGame::class.java), null)
                }
            }
            .addOnFailureListener{
                // The Firestore exception is thrown to the caller of the suspend function.
                if (continuation.isActive) continuation.resumeWithException(it)
            }
    }

    /**
     * Same one-time read as above, for a single document by id.
     */
    suspend fun getFindTheRightOneGame(id: String) = suspendCancellableCoroutine<FindTheRightOneGame?> { continuation ->
        val db = FirebaseFirestore.getInstance()
        db.collection(CollectionNames.COLLECTION_FIND_THE_RIGHT_ONES_GAMES).document(id)
            .get()
            .addOnSuccessListener { data ->
                CoroutineScope(Dispatchers.IO).launch {
                    // Null when no game has this id, so the caller is resumed either way.
                    val game: FindTheRightOneGame? = data.toObject(FindTheRightOneGame::class.java)
                    if (continuation.isActive) continuation.resume(game, null)
                }
            }
            .addOnFailureListener{
                if (continuation.isActive) continuation.resumeWithException(it)
            }
    }
}

/**
 * Starts as null. Its Firestore listener is removed once the last observer is gone, which is when
 * the observing screen is destroyed.
 */
private class SnapshotLiveData<T> : MutableLiveData<T?>(null) {
    /**
     * Must be assigned before onInactive first runs, or reading this lateinit property throws.
     */
    lateinit var registration: ListenerRegistration

    override fun onInactive() {
        // onInactive runs when no observer is active, but stopped observers still count in
        // hasObservers, so the listener stays attached for them.
        if (!hasObservers()) registration.remove()
    }
}
