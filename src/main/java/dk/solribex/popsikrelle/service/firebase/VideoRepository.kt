/*
 * Turns Firestore's callback-based reads of the "videos" and "playlists" collections into suspend
 * functions that return model objects. Each method starts a get() on the shared Firestore
 * instance. On success, it maps the snapshot on a new Dispatchers.IO coroutine and then resumes
 * the caller. On failure, it resumes the caller with the exception. The isActive checks keep a
 * cancelled caller from being resumed.
 */
package dk.solribex.popsikrelle.service.firebase

import com.google.firebase.firestore.FirebaseFirestore
import dk.solribex.popsikrelle.models.Playlist
import dk.solribex.popsikrelle.models.Video
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class VideoRepository {


    suspend fun getVideos(): List<Video> = suspendCancellableCoroutine { continuation ->
        val db = FirebaseFirestore.getInstance()

        db.collection("videos")
            .get()
            .addOnSuccessListener { result ->
                CoroutineScope(Dispatchers.IO).launch {
                    // Checking before mapping lets a cancelled caller skip toObjects entirely.
                    if (continuation.isActive) {
                        val items = result.toObjects(Video::class.java)
                        continuation.resume(items, null)
                    }
                }
            }
            .addOnFailureListener { exception ->
                if (continuation.isActive) {
                    // The Firestore exception is thrown from getVideos at the caller's suspension
                    // point.
                    continuation.resumeWithException(exception)
                }
            }
    }

    suspend fun getVideo(videoId: String): Video? = suspendCancellableCoroutine { continuation ->
        val db = FirebaseFirestore.getInstance()

        // videoId is used directly as the document key, not as a query field.
        db.collection("videos")
            .document(videoId)
            .get()
            .addOnSuccessListener { result ->
                CoroutineScope(Dispatchers.IO).launch {
                    val video = result.toObject(Video::class.java)
                    // A missing document maps to null, which the caller is resumed with.
                    if (continuation.isActive) {
                        continuation.resume(video, null)
                    }
                }
            }
            .addOnFailureListener { exception ->
                if (continuation.isActive) {
                    continuation.resumeWithException(exception)
                }
            }

    }

    suspend fun getPlaylists(): List<Playlist> = suspendCancellableCoroutine { continuation ->
        val db = FirebaseFirestore.getInstance()

        db.collection("playlists")
            .get()
            .addOnSuccessListener { result ->
                CoroutineScope(Dispatchers.IO).launch {
                    // Here the mapping runs before the isActive check, so the conversion still
                    // happens after cancellation.
                    val items = result.toObjects(Playlist::class.java)

                    if (continuation.isActive) {
                        continuation.resume(items, null)
                    }
                }
            }
            .addOnFailureListener { exception ->
                if (continuation.isActive) {
                    continuation.resumeWithException(exception)
                }
            }
    }
}
