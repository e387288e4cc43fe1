// Stand-in for Cloud Functions for Firebase (not served). The callable functions the app calls run
// here against the stand-in data file (stubdata.StubData), the same data the Firestore stand-in
// serves:
// - "getPlaylist": the ids of the videos in the "videos" collection, in its order. With "playlistId"
//   only the videos listed in that playlist document's "videos" array, in that order. With
//   "currentlyPlaying" the order starts after that video and wraps round to end with it. With
//   "isPremium" false (a user without full access) premium videos are left out of the order.
// - "videoPlaybackStarted": counts a play of "videoId" in the "statistics" collection (in memory).
// Task listeners run on the main thread, as with Firebase.
package com.google.firebase.functions

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONArray
import org.json.JSONObject
import stubdata.StubData

class FirebaseFunctions private constructor() {

    fun getHttpsCallable(name: String): HttpsCallableReference = HttpsCallableReference(name)

    companion object {
        private val shared by lazy { FirebaseFunctions() }

        @JvmStatic
        fun getInstance(): FirebaseFunctions = shared
    }
}

class HttpsCallableReference internal constructor(private val name: String) {

    fun call(data: Any?): Task<HttpsCallableResult> = try {
        val arguments = data as? Map<*, *> ?: emptyMap<Any, Any>()
        val result = when (name) {
            "getPlaylist" -> getPlaylist(arguments)
            "videoPlaybackStarted" -> videoPlaybackStarted(arguments)
            else -> throw FirebaseFunctionsException("NOT_FOUND: no function named $name")
        }
        Tasks.forResult(HttpsCallableResult(result))
    } catch (e: FirebaseFunctionsException) {
        Tasks.forException(e)
    } catch (e: Exception) {
        Tasks.forException(FirebaseFunctionsException("INTERNAL: ${e.message}", e))
    }

    private fun documents(json: JSONObject, collection: String): List<JSONObject> {
        val array = json.optJSONArray(collection) ?: JSONArray()
        return (0 until array.length()).map { array.getJSONObject(it) }
    }

    private fun getPlaylist(arguments: Map<*, *>): List<String> {
        val json = StubData.json
        val videoIds = documents(json, "videos")
            .filter { arguments["isPremium"] != false || !it.optBoolean("isPremium") }
            .map { it.getString("id") }
        var ids = videoIds
        val playlistId = arguments["playlistId"] as String?
        if (playlistId != null) {
            val playlist = documents(json, "playlists").firstOrNull { it.optString("id") == playlistId }
                ?: throw FirebaseFunctionsException("NOT_FOUND: no playlist $playlistId")
            val listed = playlist.optJSONArray("videos") ?: JSONArray()
            ids = (0 until listed.length()).map { listed.getString(it) }.filter { it in videoIds }
        }
        val current = ids.indexOf(arguments["currentlyPlaying"] as String?)
        if (current >= 0) {
            ids = ids.subList(current + 1, ids.size) + ids.subList(0, current + 1)
        }
        return ArrayList(ids)
    }

    private fun videoPlaybackStarted(arguments: Map<*, *>): Any? {
        val videoId = arguments["videoId"] as? String
            ?: throw FirebaseFunctionsException("INVALID_ARGUMENT: videoId is missing")
        val json = StubData.json
        if (documents(json, "videos").none { it.getString("id") == videoId }) {
            throw FirebaseFunctionsException("NOT_FOUND: no video $videoId")
        }
        synchronized(json) {
            val statistics = json.optJSONArray("statistics") ?: JSONArray().also { json.put("statistics", it) }
            val document = documents(json, "statistics").firstOrNull { it.getString("id") == videoId }
                ?: JSONObject().put("id", videoId).put("plays", 0).also { statistics.put(it) }
            document.put("plays", document.getInt("plays") + 1)
        }
        return null
    }
}

class HttpsCallableResult internal constructor(val data: Any?)

class FirebaseFunctionsException(message: String, cause: Throwable? = null) : Exception(message, cause)
