// Stand-in support: the one data file behind all stand-ins in stubs/ (Firestore, Cloud Functions,
// Remote Config, RevenueCat, the search service). The system property "stubs.data" names the file;
// by default it is the demo file stubs/demo-data.json.
package stubdata

import org.json.JSONObject
import java.io.File

object StubData {
    private var loaded: JSONObject? = null

    val json: JSONObject
        @Synchronized get() = loaded ?: JSONObject(
            File(System.getProperty("stubs.data") ?: "stubs/demo-data.json").readText()
        ).also { loaded = it }

    /** Reads the file again on next use, e.g. after "stubs.data" was changed. */
    @Synchronized
    fun reload() {
        loaded = null
    }
}
