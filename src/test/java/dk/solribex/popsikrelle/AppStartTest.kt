/*
 * Runs the app's start under Robolectric, from the splash through the main activity to the home
 * screen. The splash works on a background coroutine with real delays, so its next activity is
 * waited for in real time while the main looper is idled. Some tests swap in a changed copy of the
 * stub data file through the stubs.data property and reload it, and tearDown puts the original
 * path back and reloads it. Network state and preferences are set before MainActivity is built,
 * because the tests expect it to read them as it starts.
 */
package dk.solribex.popsikrelle

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import com.pixplicity.easyprefs.library.Prefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import stubdata.StubData
import java.io.File
import java.time.LocalDateTime

/** The start: App, the splash with its version check, the main activity and the home screen. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest : AppTestBase() {
    /**
     * The path the stub data is read from, kept so that tests which swap the file can restore it.
     */
    private val dataFile = System.getProperty("stubs.data")

    @After
    fun tearDown() {
        System.setProperty("stubs.data", dataFile)
        StubData.reload()
    }

    /** Waits for the splash's delayed start on its background coroutine. */
    private fun startedActivity(splash: SplashActivity, seconds: Long = 30) =
        poll(seconds) { Thread.sleep(100); idle(); shadowOf(splash).nextStartedActivity }

    private fun startMain(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return main
    }

    private fun home(main: MainActivity) =
        (main.supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    @Test
    fun startsThroughSplashToHomeScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash must start MainActivity within the default 30 seconds of real time.
        val next = startedActivity(splash)!!
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The real-time pause gives the splash's own thread time to finish the activity.
        Thread.sleep(200)
        assertTrue(splash.isFinishing)

        // The network is marked online before MainActivity is built from the splash's intent.
        setOnline(true)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle()
        val texts = visibleTexts(home(main).requireView())
        println("Home screen shows: $texts")
        // The texts are collected only from visible views, in layout order.
        assertEquals(listOf("Videoer", "Puslespil", "Find den rigtige", "Lås op", "Luk"), texts)
    }

    @Test
    fun newerRemoteVersionBlocksWithUpdateDialog() {
        val newer = File.createTempFile("data", ".json")
        // A copy of the data with a higher app version makes the remote version newer than the one
        // the test expects the app to have.
        newer.writeText(File(dataFile).readText().replaceFirst("\"appVersion\": \"1.4.4\"", "\"appVersion\": \"1.5.0\""))
        System.setProperty("stubs.data", newer.path)
        StubData.reload()

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Opdatering tilgængelig", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // The positive button opens the store page for the app's package.
        assertEquals("market://details?id=dk.solribex.popsikrelle", shadowOf(splash).nextStartedActivity.dataString)
        // Nothing starts in four times the splash's delay.
        assertNull(startedActivity(splash, seconds = 4))
    }

    @Test
    fun onlineStateAndLoginOverlayAfter30DaysOffline() {
        val prefs = Prefs.getPreferences()
        setOnline(true)
        val online = startMain()
        // Going online stores userOnline and a lastOnline time within the last minute.
        assertTrue(prefs.getBoolean("userOnline", false))
        assertTrue(LocalDateTime.parse(prefs.getString("lastOnline", "")).isAfter(LocalDateTime.now().minusMinutes(1)))
        assertEquals(View.GONE, online.findViewById<View>(R.id.loginOverlay).visibility)

        setOnline(false)
        // Offline, a last online time 29 days back keeps the login overlay hidden, and one 31 days
        // back shows it. Both cases must also clear userOnline.
        for ((daysAgo, overlay) in listOf(29L to View.GONE, 31L to View.VISIBLE)) {
            // commit writes synchronously, so the activity started next sees the values.
            prefs.edit().putBoolean("userOnline", true).putString("lastOnline", LocalDateTime.now().minusDays(daysAgo).toString()).commit()
            val offline = startMain()
            assertEquals(false, prefs.getBoolean("userOnline", true))
            assertEquals(overlay, offline.findViewById<View>(R.id.loginOverlay).visibility)
        }
    }

    @Test
    fun unlockButtonHiddenWithFullAccess() {
        setOnline(false)
        // Full access, stored before the activity starts, hides the unlock button.
        Prefs.putBoolean("full_access", true)
        val main = startMain()
        assertEquals(View.GONE, home(main).requireView().findViewById<View>(R.id.unlockSubscriptions).visibility)
    }

    /** Each of home's buttons lies fully on the (default, portrait) screen and opens its screen with a tap at its place. */
    @Test
    fun homeButtonsNavigate() {
        setOnline(false)
        val main = startMain()
        val nav = (main.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
        for ((button, destination) in listOf(
            R.id.unlockSubscriptions to R.id.subscriptionFragment,
            R.id.video to R.id.videoPlayerFragment,
            R.id.puzzleGame to R.id.puzzleGameOverviewFragment,
            R.id.findGame to R.id.findingGameOverviewFragment,
        )) {
            // Each round starts back on the home screen, so every button is tapped from there.
            nav.popBackStack(R.id.homeFragment, false)
            idle()
            tap(home(main).requireView().findViewById(button))
            // 300 ms of looper time lets the navigation finish before the destination is read.
            idle(300)
            assertEquals(destination, nav.currentDestination!!.id)
        }
        nav.popBackStack(R.id.homeFragment, false)
        idle()
        // The close button finishes the main activity.
        tap(home(main).requireView().findViewById(R.id.close))
        idle(300)
        assertTrue(main.isFinishing)
    }

    @Test
    fun soundPlayersAreReleasedWithTheirScreens() {
        val players = mutableListOf<ShadowMediaPlayer>()
        // Every media player created from here on is recorded.
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
        setOnline(false)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        controller.pause().stop().destroy()
        // The set equals {END} only when at least one player was created and every player was
        // released by the time the activity was destroyed.
        assertEquals(setOf(ShadowMediaPlayer.State.END), players.map { it.state }.toSet())
    }
}
