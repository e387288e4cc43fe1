// Stand-in for Firebase Remote Config (not served). The "server" is the stand-in data file
// (stubdata.StubData): fetchAndActivate() reads its top-level keys and makes them the active values;
// getString() returns an active value, or "" (Remote Config's default) before activation or for an
// unknown key. Task listeners run on the main thread, as with Firebase.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import stubdata.StubData

class FirebaseRemoteConfig private constructor() {
    private var active: Map<String, String> = emptyMap()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    /** Fetches the values and activates them; the result tells whether the active values changed. */
    fun fetchAndActivate(): Task<Boolean> {
        val fetched = try {
            val json = StubData.json
            json.keys().asSequence().associateWith { json.get(it).toString() }
        } catch (e: Exception) {
            return Tasks.forException(FirebaseRemoteConfigException("Fetch failed", e))
        }
        val changed = fetched != active
        active = fetched
        return Tasks.forResult(changed)
    }

    fun getString(key: String): String = active[key] ?: ""

    companion object {
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}

class FirebaseRemoteConfigException(message: String, cause: Throwable?) : Exception(message, cause)
