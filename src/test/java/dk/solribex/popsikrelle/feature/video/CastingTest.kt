/*
 * Tests casting from the video screen, with every online video served by a local HTTP server
 * started before each test and a receiver reached through CastContext's standInReceiver. Each test
 * switches the receiver on, opens the screen through VideoScreenBase and checks the cast overlay,
 * its controls and what the remote media client plays. The @After step ends any session and stops
 * the server. The first test walks the whole path: route dialog, hand-over at the local position,
 * pause and play, seeking near the end, the next video of the list and the return to local
 * playback.
 */
package dk.solribex.popsikrelle.feature.video

import android.view.View
import android.widget.ListView
import androidx.mediarouter.media.MediaRouter
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.cast.framework.CastContext
import com.sun.net.httpserver.HttpServer
import dk.solribex.popsikrelle.R
import dk.solribex.videoplayer.controller.VideoPlayerController
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Casting the video screen to the stand-in receiver and back. */
@RunWith(RobolectricTestRunner::class)
class CastingTest : VideoScreenBase() {
    /**
     * Started in serveVideos and stopped in stopVideos, once per test.
     */
    private lateinit var videos: HttpServer

    /** Every online video is the short clip, served on this machine. */
    @Before
    fun serveVideos() {
        // Host setup: Robolectric renews the platform's media router for each test, so androidx's
        // router built on a former test's one is dropped too
        MediaRouter::class.java.getDeclaredField("sGlobal").apply { isAccessible = true }.set(null, null)
        // Port 0 lets the system choose a free port, read back below through videos.address.port.
        videos = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Every path gets the same clip bytes with their exact length, whatever video id it names.
        videos.createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, clip.size.toLong())
            exchange.responseBody.write(clip)
            exchange.close()
        }
        videos.start()
        data {
            val list = getJSONArray("videos")
            for (i in 0 until list.length()) list.getJSONObject(i).let {
                it.put("onlineUrl", "http://127.0.0.1:${videos.address.port}/${it.getString("id")}.mp4")
            }
        }
    }

    /** A screen left casting would keep stopping the shared local player in later tests. */
    @After
    fun stopVideos() {
        // The safe calls skip tests where no CastContext or session exists; true asks for casting
        // to stop as the session ends.
        CastContext.getSharedInstance()?.sessionManager?.endCurrentSession(true)
        idle()
        videos.stop(0)
    }

    @Test
    fun castsTheCurrentVideoFollowsTheListAndReturnsToTheLocalPlayer() {
        setOnline(true)
        // Switched on before the screen opens, so the route button is shown from the start.
        CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).standInReceiver.switchOn()
        val screen = openVideoScreen(lastPlayed = "v1")
        val view = screen.dataBinding
        assertEquals(View.VISIBLE, view.mediaRouteButton.visibility)
        // Opened with v1 as last played, the list starts at v2.
        waitFor("the playlist after v1") { screen.viewModel.videoList.value?.first()?.id == "v2" }
        // Waiting past 300 ms of local playback gives the hand-over a position other than zero to
        // carry.
        waitFor("local playback") { VideoPlayerController.player.isPlaying && VideoPlayerController.player.currentPosition > 300 }
        val current = screen.viewModel.currentVideo.value!!

        // The more-menu's stream item opens the route dialog; picking the receiver starts a session
        view.more.choose(R.string.STREAM)
        idle(400)
        val routes = ShadowDialog.getLatestDialog().findViewById<ListView>(androidx.mediarouter.R.id.mr_chooser_list)
        // Clicks the first route in the chooser list, which starts the session.
        routes.performItemClick(routes.adapter.getView(0, null, routes), 0, 0)
        // Read right after the click, before idling, so the receiver's start position can be
        // compared within 100 ms.
        val localPosition = VideoPlayerController.player.currentPosition
        idle()
        val client = CastContext.getSharedInstance()!!.sessionManager.currentCastSession!!.remoteMediaClient
        assertEquals(current.onlineUrl, client.mediaInfo!!.contentId)
        assertEquals(localPosition.toDouble(), client.approximateStreamPosition.toDouble(), 100.0)
        idle(50)
        assertEquals(View.VISIBLE, view.castOverlay.visibility)
        waitFor("the receiver playing") { client.isPlaying }
        // While casting, the local player must be stopped.
        assertFalse(VideoPlayerController.player.isPlaying)

        view.castPause.performClick()
        idle(50)
        assertFalse(client.isPlaying)
        assertEquals(View.VISIBLE, view.castPlay.visibility)
        view.castPlay.performClick()
        idle(50)
        assertTrue(client.isPlaying)
        assertEquals(View.VISIBLE, view.castPause.visibility)

        waitFor("the duration on the seek bar") { view.castProgress.max > 0 && view.castProgress.max.toLong() == client.streamDuration }
        // Seeks to 300 before the end; the seek happens when tracking stops, and the bar's max
        // equals the stream's duration, so progress and stream position use the same units.
        view.castProgress.progress = view.castProgress.max - 300
        shadowOf(view.castProgress).onSeekBarChangeListener.onStopTrackingTouch(view.castProgress)
        assertEquals(client.streamDuration - 300, client.approximateStreamPosition)

        // The receiver goes idle at the media's end, and the next video of the list is cast
        val next = screen.viewModel.videoList.value!!.first()
        waitFor("the next video on the receiver") { client.mediaInfo!!.contentId == next.onlineUrl && client.isPlaying }

        // Ending the session hides the overlay and resumes locally with the video that was last
        // cast.
        CastContext.getSharedInstance()!!.sessionManager.endCurrentSession(true)
        idle(50)
        assertEquals(View.GONE, view.castOverlay.visibility)
        waitFor("local playback of the current video") {
            playing() == next.onlineUrl && VideoPlayerController.player.isPlaying
        }
    }

    @Test
    fun aNewSessionAfterAnEndedOneTakesOverAgain() {
        setOnline(true)
        val receiver = CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).standInReceiver
        receiver.switchOn()
        val screen = openVideoScreen(lastPlayed = "v1")
        waitFor("local playback") { VideoPlayerController.player.isPlaying }
        val sessions = CastContext.getSharedInstance()!!.sessionManager
        // Connects, ends and connects again: the second session must take over the screen just
        // like the first.
        receiver.connect()
        idle()
        sessions.endCurrentSession(true)
        idle()
        receiver.connect()
        idle(50)
        assertEquals(View.VISIBLE, screen.dataBinding.castOverlay.visibility)
        val client = sessions.currentCastSession!!.remoteMediaClient
        waitFor("the receiver playing") { client.mediaInfo?.contentId == screen.viewModel.currentVideo.value!!.onlineUrl && client.isPlaying }
    }

    /**
     * Resolved on each call, since going home and tapping a video shows a new fragment.
     */
    private fun shown() =
        (main.supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /** No device: no route button. A screen opened while a session runs takes it over. */
    @Test
    fun reopenedScreenTakesOverARunningSession() {
        setOnline(true)
        var view = openVideoScreen(lastPlayed = "v1").dataBinding
        // With the receiver still off at opening, no route button is shown; it is switched on only
        // afterwards.
        assertEquals(View.GONE, view.mediaRouteButton.visibility)
        val receiver = CastContext.getSharedInstance()!!.standInReceiver
        receiver.switchOn()
        idle()
        receiver.connect()
        idle()
        val client = CastContext.getSharedInstance()!!.sessionManager.currentCastSession!!.remoteMediaClient
        waitFor("the receiver playing") { client.isPlaying }

        // Goes back to home and reopens the video screen, whose new fragment must show the running
        // session's overlay and the route button.
        nav.popBackStack(R.id.homeFragment, false)
        idle()
        shown().requireView().findViewById<View>(R.id.video).performClick()
        idle(100)
        val screen = shown() as VideoPlayerFragment
        view = screen.dataBinding
        idle(50)
        assertEquals(View.VISIBLE, view.castOverlay.visibility)
        assertEquals(View.VISIBLE, view.mediaRouteButton.visibility)
    }
}
