package dk.solribex.popsikrelle

import android.content.Context
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * Repeats [attempt] until it gives a value, for up to [seconds] of real time: work on other
 * threads can be slow on a busy machine. Gives null when the time is up.
 */
fun <T : Any> poll(seconds: Long = 30, attempt: () -> T?): T? {
    val deadline = System.nanoTime() + Duration.ofSeconds(seconds).toNanos()
    while (System.nanoTime() < deadline) attempt()?.let { return it }
    return null
}

/**
 * What the tests of the started app share: the host's media setup before any sound plays, Koin
 * stopped after each test (every test's App starts it again), the main looper, the network, a tap,
 * the shown texts and waiting for what the app hands over on its timers and worker threads.
 */
abstract class AppTestBase {
    @Before
    fun setUpHost() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun <T : Any> await(what: () -> T?): T =
        poll { idle(50); what() ?: run { Thread.sleep(100); null } }
            ?: throw AssertionError("timed out")

    fun visibleTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    fun setOnline(online: Boolean) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (online) {
            val caps = ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        } else {
            shadowOf(cm).setDefaultNetworkActive(false)
            shadowOf(cm).setActiveNetworkInfo(null)
        }
    }

    /** A finger's tap at the middle of [view], sent to its window as the screen sends it; the view must lie fully on the screen. */
    fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        val bounds = Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
        val screen = view.resources.displayMetrics.let { Rect(0, 0, it.widthPixels, it.heightPixels) }
        assertTrue("$bounds lies outside the screen $screen", !bounds.isEmpty && screen.contains(bounds))
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, bounds.exactCenterX(), bounds.exactCenterY(), 0))
        }
        idle()
    }
}
