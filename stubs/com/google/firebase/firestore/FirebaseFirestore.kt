// Stand-in for Cloud Firestore (not served). The database is the stand-in data file
// (stubdata.StubData): each top-level key holding an array is a collection, each element a document
// whose "id" is its document id and whose other keys are its fields. Reads answer with snapshots
// mapped by CustomClassMapper; task and snapshot listeners run on the main thread, as with Firestore.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONArray
import org.json.JSONObject
import stubdata.StubData

class FirebaseFirestore private constructor() {

    fun collection(collectionPath: String): CollectionReference = CollectionReference(collectionPath)

    internal fun documents(collectionPath: String): List<DocumentSnapshot> {
        val json = try {
            StubData.json
        } catch (e: Exception) {
            throw FirebaseFirestoreException("Failed to get documents from server", e)
        }
        if (!json.has(collectionPath)) return emptyList()
        val array = json.opt(collectionPath) as? JSONArray
            ?: throw FirebaseFirestoreException("'$collectionPath' is not a collection", null)
        return (0 until array.length()).map { i ->
            val document = array.optJSONObject(i)
            val id = document?.optString("id").orEmpty()
            if (document == null || id.isEmpty()) {
                throw FirebaseFirestoreException("Document $i of '$collectionPath' has no id", null)
            }
            val fields = JSONObject(document.toString()).apply { remove("id") }
            DocumentSnapshot(id, fields)
        }
    }

    companion object {
        private val shared by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = shared

        internal fun <T> read(reader: () -> T): Task<T> = try {
            Tasks.forResult(reader())
        } catch (e: FirebaseFirestoreException) {
            Tasks.forException(e)
        }

        internal fun <T> listen(reader: () -> T, listener: EventListener<T>): ListenerRegistration {
            val handler = Handler(Looper.getMainLooper())
            val delivery = Runnable {
                try {
                    listener.onEvent(reader(), null)
                } catch (e: FirebaseFirestoreException) {
                    listener.onEvent(null, e)
                }
            }
            handler.post(delivery)
            // Removed before its snapshot is delivered, the listener hears nothing.
            return ListenerRegistration { handler.removeCallbacks(delivery) }
        }
    }
}

class CollectionReference internal constructor(val path: String) {

    fun document(documentPath: String): DocumentReference = DocumentReference(path, documentPath)

    fun get(): Task<QuerySnapshot> = FirebaseFirestore.read(::snapshot)

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration =
        FirebaseFirestore.listen(::snapshot, listener)

    private fun snapshot() = QuerySnapshot(FirebaseFirestore.getInstance().documents(path))
}

class DocumentReference internal constructor(private val collectionPath: String, val id: String) {

    fun get(): Task<DocumentSnapshot> = FirebaseFirestore.read(::snapshot)

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration =
        FirebaseFirestore.listen(::snapshot, listener)

    private fun snapshot() =
        FirebaseFirestore.getInstance().documents(collectionPath).firstOrNull { it.id == id } ?: DocumentSnapshot(id, null)
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>) {
    fun <T> toObjects(clazz: Class<T>): List<T> = documents.map { it.toObject(clazz)!! }
}

class DocumentSnapshot internal constructor(val id: String, private val data: JSONObject?) {
    /** The document mapped onto [clazz], or null when the document does not exist. */
    fun <T> toObject(clazz: Class<T>): T? = data?.let { CustomClassMapper.convertToCustomClass(it, clazz, id) }
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

class FirebaseFirestoreException(message: String, cause: Throwable?) : Exception(message, cause)
