package dk.solribex.popsikrelle.feature.video

import android.os.Environment
import android.view.View
import android.widget.Spinner
import androidx.navigation.fragment.NavHostFragment
import com.pixplicity.easyprefs.library.Prefs
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchaserInfo
import com.sun.net.httpserver.HttpServer
import dk.solribex.popsikrelle.AppTestBase
import dk.solribex.popsikrelle.poll
import dk.solribex.popsikrelle.MainActivity
import dk.solribex.popsikrelle.R
import dk.solribex.videoplayer.controller.VideoPlayerController
import java.io.File
import java.net.InetSocketAddress
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import stubdata.StubData

/**
 * The app started on the demo data, whose URLs point at a server on this machine: it serves the
 * download files, and no online videos (the player is only prepared, so it never moves on by
 * itself) unless a test points them at the short clip under /clips/. The video screen is opened
 * through the home screen's video button.
 */
abstract class VideoScreenBase : AppTestBase() {
    private val dataFile = System.getProperty("stubs.data")
    private lateinit var server: HttpServer
    lateinit var base: String
    lateinit var main: MainActivity
    val download = ByteArray(300_000) { (it % 251).toByte() }
    val clip: ByteArray = javaClass.getResourceAsStream("/videoplayer/clip.mp4")!!.readBytes()
    val movies: File get() = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!

    private val crashes = mutableListOf<Throwable>()
    private val threadHandler = Thread.currentThread().uncaughtExceptionHandler

    @Before
    fun setUp() {
        // What the app's coroutines throw on the main thread ends the app on a device: here it fails the test
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        base = "http://127.0.0.1:${server.address.port}"
        server.createContext("/") { exchange ->
            val body = download.takeIf { exchange.requestURI.path.startsWith("/download/") }
                ?: clip.takeIf { exchange.requestURI.path.startsWith("/clips/") }
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            // in parts, so the download's progress is seen on its way; under /cut/ it breaks off after the first
            body?.asList()?.chunked(body.size / 5)?.take(if ("/cut/" in exchange.requestURI.path) 1 else Int.MAX_VALUE)?.forEach { exchange.responseBody.write(it.toByteArray()); exchange.responseBody.flush(); Thread.sleep(50) }
            exchange.close()
        }
        server.start()
        data {}
        VideoPlayerController.inFullscreen = false
        VideoPlayerController.currentVideoChangedListeners.clear()
    }

    @After
    fun tearDown() {
        server.stop(0)
        System.setProperty("stubs.data", dataFile)
        StubData.reload()
        Thread.currentThread().uncaughtExceptionHandler = threadHandler
        crashes.firstOrNull()?.let { throw it }
    }

    /** The demo data with its URLs on this machine's server, changed by [change]. */
    fun data(change: JSONObject.() -> Unit) {
        val json = JSONObject(File(dataFile).readText().replace("http://localhost:8080", base)).apply(change)
        val file = File.createTempFile("data", ".json").apply { writeText(json.toString()) }
        System.setProperty("stubs.data", file.path)
        StubData.reload()
    }

    /** Lets the background work (data mapping, HTTP) finish, with little time passing on the clock. */
    fun waitFor(what: String, step: Long = 5, check: () -> Boolean) {
        poll { if (check()) Unit else { Thread.sleep(10); idle(step); null } } ?: fail("timed out waiting for $what")
    }

    /** The billing service answers that the user has paid (test code only). */
    fun paid() {
        Purchases.sharedInstance = object : Purchases() {
            override fun getPurchaserInfo(onError: (PurchasesError) -> Unit, onSuccess: (PurchaserInfo) -> Unit) =
                onMain { onSuccess(PurchaserInfo(EntitlementInfos(mapOf("full_access" to EntitlementInfo(true))))) }
        }
    }

    val nav get() = (main.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController

    private fun screen() =
        (main.supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /** Starts the app and opens the video screen, resuming [lastPlayed] if given. */
    fun openVideoScreen(lastPlayed: String? = null): VideoPlayerFragment {
        lastPlayed?.let { Prefs.putString("lastPlayedVideo", it) }
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        screen().requireView().findViewById<View>(R.id.video).performClick()
        idle(100)
        return screen() as VideoPlayerFragment
    }

    fun playing(): String? = runCatching { VideoPlayerController.getCurrentPlayingVideoId() }.getOrNull()

    fun Spinner.choose(item: Int) {
        setSelection((0 until count).first { getItemAtPosition(it) == main.getString(item) })
        idle(100)
    }

    fun Spinner.items() = (0 until count).map { getItemAtPosition(it) as String }
}
