/*
 * Exercises the video player library through a host activity holding a VideoPlayerView; setUp
 * resets the shared VideoPlayerController's config and listener lists before each test. A local
 * server answers a Vimeo-style JSON for video 42, an mp4 clip under /media/, and an HLS master
 * playlist with two variants and a Danish subtitle track. Media under /media/ is held back until
 * the serving flag is set, and only waitFor and tearDown set it, so preparing the player never
 * races the clock. waitFor also keeps the clock still while a duration is pending. Tests cover
 * direct links, local files, Vimeo ids, track dialogs, the next-video popup, full screen and the
 * inactivity overlay.
 */
package dk.solribex.videoplayer

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.sun.net.httpserver.HttpServer
import com.vimeo.networking.Configuration
import com.vimeo.networking.VimeoClient
import dk.solribex.popsikrelle.AppTestBase
import dk.solribex.popsikrelle.poll
import dk.solribex.videoplayer.controller.VideoPlayerConfig
import dk.solribex.videoplayer.controller.VideoPlayerController
import dk.solribex.videoplayer.ui.ActivityFullScreenVideoPlayer
import dk.solribex.videoplayer.ui.VideoPlayerActivity
import dk.solribex.videoplayer.ui.VideoPlayerView
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

/** A host app's activity whose layout holds a VideoPlayerView. */
class VideoHostActivity : VideoPlayerActivity() {
    /**
     * Set in onCreate; the tests prepare the player against this view.
     */
    lateinit var videoView: VideoPlayerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VideoPlayerController.initialize(this)
        videoView = VideoPlayerView(this)
        setContentView(videoView)
    }
}

/** The video player library through a host activity, with media served from this machine. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest : AppTestBase() {
    /**
     * The controller is a single shared object that outlives each test, so setUp and tearDown
     * reset its state.
     */
    private val controller = VideoPlayerController
    /**
     * Every built activity is kept, so tearDown can destroy those still alive.
     */
    private val activities = mutableListOf<ActivityController<*>>()
    private lateinit var server: HttpServer
    private lateinit var base: String
    /**
     * Media is served only while the test waits, so no call to the controller still sends the
     * player messages while a video loads: each makes the player do its work at once, which, like a
     * tick of the clock, can end the video at 0 (see [durationPending]).
     */
    @Volatile private var serving = false

    private fun media(name: String) = javaClass.getResourceAsStream("/videoplayer/$name")!!.readBytes()

    /** Stand-in of the Vimeo API's /videos/{id} answer and the media it links to. */
    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port; base is built from the port actually bound.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        base = "http://127.0.0.1:${server.address.port}"
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val body: ByteArray? = when {
                // Only id 42 gets an answer; its JSON lists an sd file and an hls link, and the
                // tests expect the hls link to be played.
                path.startsWith("/videos/") -> path.removePrefix("/videos/").takeIf { it == "42" }?.let { id ->
                    """{"uri":"/videos/$id","files":[{"quality":"sd","link":"$base/media/sd.mp4"},
                    {"quality":"hls","link":"$base/hls/$id.m3u8"}]}""".toByteArray()
                }
                // Blocks this server thread, checking every millisecond, until serving is true;
                // every /media/ name gets the same clip.
                path.startsWith("/media/") -> { while (!serving) Thread.sleep(1); media("clip.mp4") }
                // Master playlist with variants of 64x36 and 128x72 that share the subtitle group
                // subs, named Dansk with language da.
                path == "/hls/42.m3u8" -> ("#EXTM3U\n" +
                    "#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"subs\",NAME=\"Dansk\",LANGUAGE=\"da\",URI=\"subs.m3u8\"\n" +
                    "#EXT-X-STREAM-INF:BANDWIDTH=80000,RESOLUTION=64x36,SUBTITLES=\"subs\"\nlow.m3u8\n" +
                    "#EXT-X-STREAM-INF:BANDWIDTH=160000,RESOLUTION=128x72,SUBTITLES=\"subs\"\nhigh.m3u8\n").toByteArray()
                // Every other .m3u8 is a single 2-second VOD playlist; the subtitle one lists
                // subs.vtt, the others segment.ts.
                path.endsWith(".m3u8") -> ("#EXTM3U\n#EXT-X-TARGETDURATION:2\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXTINF:2.0,\n" +
                    (if (path == "/hls/subs.m3u8") "subs.vtt" else "segment.ts") + "\n#EXT-X-ENDLIST\n").toByteArray()
                path == "/hls/subs.vtt" -> "WEBVTT\n\n00:00.000 --> 00:02.000\nHej\n".toByteArray()
                path == "/hls/segment.ts" -> media("segment.ts")
                else -> null
            }
            // A length of -1 tells HttpServer that the 404 has no body.
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        server.start()
        controller.config = VideoPlayerConfig()
        controller.inFullscreen = false
        controller.playbackPositionListeners.clear()
        controller.playerStateChangedListeners.clear()
        controller.currentVideoChangedListeners.clear()
        // An empty next-video listener replaces whatever the previous test set.
        controller.setNextVideoListener {}
    }

    @After
    fun tearDown() {
        // Reversed, so the activity built last is destroyed first.
        activities.reversed().forEach { it.pause().stop().destroy() }
        idle() // the controller outlives the test: let its pending LiveData posts land
        controller.inactivityOverlayTimer?.cancel()
        // Releases any server thread still waiting on /media/, so stopping the server does not
        // wait on a blocked exchange.
        serving = true
        server.stop(0)
    }

    /**
     * Advances the clock in small steps (the player and the media loads run on their own threads),
     * but not while the player buffers a video whose duration has not reached it yet.
     */
    private fun waitFor(what: String, step: Long = 50, check: () -> Boolean) {
        // Media only flows while the test is waiting here.
        serving = true
        // While durationPending holds, the step is 0, so pending work runs without the clock
        // moving.
        poll { if (check()) Unit else { Thread.sleep(5); idle(if (durationPending()) 0 else step); null } } ?: fail("timed out waiting for $what")
    }

    /**
     * Robolectric has no decoder for the clip, so the player enables no renderer and ends a video
     * once its position reaches the duration. On the player's thread a period is prepared a message
     * before its duration arrives; a tick of the clock in between ends the video at 0.
     */
    private fun durationPending() = controller.player.playbackState == Player.STATE_BUFFERING && controller.player.duration == C.TIME_UNSET

    /**
     * Each host's controller is kept for tearDown.
     */
    private fun host(): VideoHostActivity {
        val activity = Robolectric.buildActivity(VideoHostActivity::class.java).also { activities += it }.setup().get()
        idle()
        return activity
    }

    private fun prepare(host: VideoHostActivity, videoId: String? = null, videoUrl: String? = null, videoUri: Uri? = null) {
        // Holds media back while preparePlayer's calls reach the player.
        serving = false
        // Runs in the host's lifecycle scope, so the preparation is cancelled if the host is
        // destroyed.
        host.lifecycleScope.launch {
            controller.preparePlayer(host, host.videoView, videoId = videoId, videoUrl = videoUrl, videoUri = videoUri)
        }
        idle()
    }

    private fun VideoPlayerView.view(id: Int): View = findViewById(id)

    /** A host whose controller asks the Vimeo API on this machine's server. */
    private fun vimeoHost(): VideoHostActivity = host().also {
        // The base URL ends with a slash, and certificate pinning is off for plain HTTP to the
        // local server.
        VimeoClient.initialize(Configuration.Builder("test-token").setBaseUrl("$base/").enableCertPinning(false)
            .setCacheDirectory(it.cacheDir).build())
        controller.client = VimeoClient.getInstance()
    }

    /**
     * True when the current item is the HLS link from the JSON, not its sd file.
     */
    private fun playsVimeo42() = controller.player.currentMediaItem?.playbackProperties?.uri.toString() == "$base/hls/42.m3u8"

    private fun ready() = controller.player.playbackState == Player.STATE_READY

    @Test
    fun playsDirectLinkAndLocalFileToTheEnd() {
        val first = host()
        val positions = mutableListOf<Long>()
        val states = mutableListOf<Int>()
        controller.playbackPositionListeners.add { positions += it }
        controller.playerStateChangedListeners.add { _, state -> states += state }

        prepare(first, videoUrl = "$base/media/clip.mp4")
        waitFor("the direct link to be ready") { ready() }
        assertEquals(View.VISIBLE, first.videoView.view(R.id.exo_start_overlay).visibility)
        // Autoplay is off by default, so the player becomes ready but does not start, and the
        // start overlay shows.
        assertEquals(false, controller.player.playWhenReady)
        // quality follows the video track; the clip has no subtitles
        assertEquals(View.VISIBLE, first.videoView.view(R.id.exo_select_quality).visibility)
        assertEquals(View.GONE, first.videoView.view(R.id.exo_select_subtitles).visibility)

        // Clicking the overlay starts playback and hides the overlay.
        first.videoView.view(R.id.exo_start_overlay).performClick()
        waitFor("the direct link to end") { controller.player.playbackState == Player.STATE_ENDED }
        assertEquals(View.GONE, first.videoView.view(R.id.exo_start_overlay).visibility)
        // The player ends a video when its position reaches the duration, so the last reported
        // position, 3000, is the clip's length.
        assertEquals(3000L, positions.last())
        // Positions never go back, and at least one came before the final one.
        assertTrue(positions.dropLast(1).isNotEmpty() && positions.zipWithNext().all { (a, b) -> a <= b })
        assertEquals(Player.STATE_ENDED, states.last())

        val file = File(first.cacheDir, "local.mp4").apply { writeBytes(media("clip.mp4")) }
        // The same host is prepared again with a file Uri from its cache folder.
        prepare(first, videoUri = Uri.fromFile(file))
        waitFor("the local file to be ready") { ready() }
        // For a local file, the current id is the file Uri's string.
        assertEquals(Uri.fromFile(file).toString(), controller.getCurrentPlayingVideoId())
        first.videoView.playerView.findViewById<View>(R.id.exo_play).performClick()
        waitFor("the local file to play") { controller.player.isPlaying }

        // leaving the screen while it plays releases the player; a new screen starts the video over
        activities.removeAt(0).pause().stop().destroy()
        // A new host with no prepare call of its own becomes ready on the same local file and
        // shows the start overlay again.
        val second = host()
        waitFor("the local file to be ready again") { ready() }
        assertEquals(View.VISIBLE, second.videoView.view(R.id.exo_start_overlay).visibility)
        second.videoView.view(R.id.exo_start_overlay).performClick()
        waitFor("the local file to end") { controller.player.playbackState == Player.STATE_ENDED }
        assertEquals(3000L, controller.player.currentPosition)
    }

    @Test
    fun vimeoIdAddsItsHlsLinkAndDialogsStoreTheChoices() {
        val host = vimeoHost()

        prepare(host, videoId = "42")
        waitFor("the Vimeo video in the playlist") { playsVimeo42() }
        val window = controller.player.currentTimeline.getWindow(0, Timeline.Window())
        // The first window of the timeline is the HLS link, while the controller reports the Vimeo
        // id as the current video.
        assertEquals("$base/hls/42.m3u8", window.mediaItem.playbackProperties!!.uri.toString())
        assertEquals("42", controller.getCurrentPlayingVideoId())
        host.videoView.playerView.findViewById<View>(R.id.exo_play).performClick()
        waitFor("the HLS stream to be ready") { ready() }
        assertEquals(View.VISIBLE, host.videoView.view(R.id.exo_select_quality).visibility)
        // The subtitle button shows because the master playlist declares a subtitle group.
        assertEquals(View.VISIBLE, host.videoView.view(R.id.exo_select_subtitles).visibility)

        var dismissed = 0
        host.videoView.qualityDialogDismissListener = { dismissed++ }
        host.videoView.view(R.id.exo_select_quality).performClick()
        val quality = ShadowAlertDialog.getLatestAlertDialog()
        // Auto comes first, then each variant as width / height, in the master playlist's order.
        assertEquals(listOf("Auto", "64 / 36", "128 / 72"), shadowOf(quality).items.map { it.toString() })
        // Item 1 is the 64 / 36 variant; closing the dialog calls the dismiss listener once.
        shadowOf(quality).clickOnItem(1)
        idle()
        assertEquals(1, dismissed)

        host.videoView.view(R.id.exo_select_subtitles).performClick()
        val subtitles = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(listOf("No subtitles", "Dansk"), shadowOf(subtitles).items.map { it.toString() })
        shadowOf(subtitles).clickOnItem(1)
        idle()
        // Choosing Dansk leaves the quality choice in place: the width limit is still 64.
        assertEquals(64, controller.trackSelector.parameters.maxVideoWidth)

        // the choices are stored: the next player starts with them
        prepare(host, videoUrl = "$base/media/clip.mp4")
        // The new preparation keeps the 64x36 limit, the da text preference and the text renderer
        // on.
        val parameters = controller.trackSelector.parameters
        assertEquals(64 to 36, parameters.maxVideoWidth to parameters.maxVideoHeight)
        assertEquals(listOf("da"), parameters.preferredTextLanguages)
        assertEquals(false, parameters.getRendererDisabled(controller.getRendererIndex(C.TRACK_TYPE_TEXT)))
    }

    @Test
    fun vimeoIdPlaysByItselfWithAutoplayAndFromTheStartOverlay() {
        val host = vimeoHost()

        controller.config.autoPlayVideos = true
        prepare(host, videoId = "42")
        // With autoPlayVideos on, the Vimeo video plays with no click.
        waitFor("the Vimeo video to play by itself") { playsVimeo42() && controller.player.isPlaying }

        controller.config.autoPlayVideos = false
        prepare(host, videoUrl = "$base/media/clip.mp4")
        // With autoplay off again, preparing the clip and then 42 leaves 42 ready but paused until
        // the overlay is clicked.
        prepare(host, videoId = "42")
        waitFor("the Vimeo video to be ready") { playsVimeo42() && ready() }
        host.videoView.view(R.id.exo_start_overlay).performClick()
        waitFor("the Vimeo video to play from the start overlay") { playsVimeo42() && controller.player.isPlaying }
    }

    @Test
    fun nearTheEndThePopupShowsTheQueuedVideoAndNextMovesOn() {
        // A popup time of 1500 ms on the 3000 ms clip means the popup may only appear in the last
        // 1.5 seconds.
        controller.config.nextVideoPopUpTime = 1500
        val host = host()
        val first = "$base/media/first.mp4"
        val second = "$base/media/second.mp4"
        val third = "$base/media/third.mp4"
        val requested = mutableListOf<String>()
        val changes = mutableListOf<Pair<String, String>>()
        controller.setNextVideoListener { requested += it }
        controller.currentVideoChangedListeners.add { new, old -> changes += new to old }
        prepare(host, videoUrl = first)
        // Queues second and third after first as direct links.
        controller.addVideoToPlaylistFromDirectLink(host, second, third)
        waitFor("the first video to be ready") { ready() }
        host.videoView.view(R.id.exo_start_overlay).performClick()

        val popup = host.videoView.view(R.id.exo_next_popup)
        waitFor("the popup") {
            val remaining = controller.player.duration - controller.player.currentPosition
            // The assertion runs on every poll, so the popup can never have shown earlier than
            // 1500 ms before the end.
            if (popup.visibility == View.VISIBLE) assertTrue("shown $remaining ms before the end", remaining < 1500)
            popup.visibility == View.VISIBLE
        }
        // While the popup shows, the player's own controls are off.
        assertEquals(false, host.videoView.playerView.useController)
        // When the popup shows, the next-video listener receives the current video's URL.
        assertEquals(listOf(first), requested)

        host.videoView.view(R.id.exo_next_popup_next).performClick()
        idle()
        // Next from the popup moves to window 1, hides the popup and restores the controls.
        assertEquals(1, controller.player.currentWindowIndex)
        assertEquals(View.GONE, popup.visibility)
        assertEquals(true, host.videoView.playerView.useController)
        // Change listeners get the pair as new, then old.
        assertEquals(listOf(second to first), changes)
        // the video that ended is named at the next change too
        controller.player.next()
        idle()
        assertEquals(listOf(second to first, third to second), changes)
    }

    /** With autoplay a video that ends waits for a next one, and moves on when one is queued. */
    @Test
    fun aVideoPreparedAgainMovesOnOnceWhenItHasEnded() {
        controller.config.autoPlayVideos = true
        val host = host()
        // The player starts preparing first before the bare prepare below.
        prepare(host, videoUrl = "$base/media/first.mp4")
        // as a resume or a return from full screen does, with the same player
        prepare(host)
        // A prepare without a URL keeps the current player, and with it first, which plays to its
        // end.
        waitFor("the first video to end") { controller.player.playbackState == Player.STATE_ENDED }
        controller.addVideoToPlaylistFromDirectLink(host, "$base/media/second.mp4", "$base/media/third.mp4")
        waitFor("the next video") { controller.player.currentWindowIndex > 0 }
        // Queuing two more after the end moves on exactly once, to window 1.
        assertEquals(1, controller.player.currentWindowIndex)
    }

    @Test
    fun aNewPlaylistAfterAnEndedVideoStaysOnItsFirstVideo() {
        controller.config.autoPlayVideos = true
        val host = host()
        prepare(host, videoUrl = "$base/media/first.mp4")
        waitFor("the first video to end") { controller.player.playbackState == Player.STATE_ENDED }
        // A new prepare after first has ended starts a fresh list with second, and third is queued
        // behind it.
        prepare(host, videoUrl = "$base/media/second.mp4")
        controller.addVideoToPlaylistFromDirectLink(host, "$base/media/third.mp4")
        // Waits until both windows exist and the duration is known, so the idle below really
        // advances the clock.
        waitFor("the new playlist") { controller.player.currentTimeline.windowCount == 2 && !durationPending() }
        idle(1000)
        // After a further second, the player is still on second even with autoplay on.
        assertEquals(0, controller.player.currentWindowIndex)
    }

    @Test
    fun aClosedScreensPlayerViewLeavesTheController() {
        host()
        activities.removeAt(0).pause().stop().destroy()
        // Destroying the only host must remove its view's state listener from the controller.
        assertEquals(emptyList<Any>(), controller.playerStateChangedListeners)
    }

    @Test
    fun fullScreenButtonOpensFullScreenWithTheSamePlayerAndExitReturns() {
        // The ActivityController is kept so the host can be paused and resumed by hand around full
        // screen.
        val hostController = Robolectric.buildActivity(VideoHostActivity::class.java).also { activities += it }.setup()
        val host = hostController.get()
        idle()
        prepare(host, videoUrl = "$base/media/clip.mp4")
        waitFor("the video to be ready") { ready() }
        host.videoView.view(R.id.exo_start_overlay).performClick()
        waitFor("playback") { controller.player.isPlaying }
        // The instance is remembered to prove that the full-screen view shares it.
        val player = controller.player

        host.videoView.view(R.id.exo_full_screen).performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(ActivityFullScreenVideoPlayer::class.java.name, intent.component!!.className)
        // Pausing the host before building the full-screen activity follows the order Android uses
        // when one activity starts another.
        hostController.pause()
        val fullScreenController = Robolectric.buildActivity(ActivityFullScreenVideoPlayer::class.java, intent).setup()
        val fullScreen = fullScreenController.get()
        idle()
        val fullScreenView = fullScreen.findViewById<VideoPlayerView>(R.id.full_screen_video_player_view)
        assertSame(player, fullScreenView.playerView.player)
        assertEquals(View.GONE, fullScreenView.view(R.id.exo_full_screen).visibility)
        // Full screen shows the same player, hides its own full-screen button and keeps playing.
        assertTrue(player.playWhenReady)

        fullScreenView.view(R.id.exo_exit_full_screen).performClick()
        assertTrue(fullScreen.isFinishing)
        fullScreenController.pause().stop().destroy()
        hostController.resume()
        idle()
        // Once the full-screen activity is finished and the host resumes, the flag is cleared and
        // the host view holds the same player, still playing.
        assertEquals(false, controller.inFullscreen)
        assertSame(player, host.videoView.playerView.player)
        assertTrue(player.playWhenReady)
    }

    @Test
    fun inactivityOverlayStopsPlaybackAfterTheDelayAndResumeHidesIt() {
        controller.config.userInactivityOverlayEnabled = true
        // The overlay is due after 300 ms without user activity.
        controller.config.userInactivityOverlayDelay = 300
        val host = host()
        prepare(host, videoUrl = "$base/media/clip.mp4")
        waitFor("the video to be ready") { ready() }
        val overlay = host.videoView.view(R.id.exo_inactivity_overlay)
        host.videoView.view(R.id.exo_start_overlay).performClick()
        idle()
        assertEquals(View.GONE, overlay.visibility)
        assertTrue(controller.player.playWhenReady)

        // Waits in real time for twice the 300 ms delay, then idles so the main thread handles
        // what the timer triggered.
        Thread.sleep(600)
        idle()
        // The overlay shows, playback pauses and the player's controls turn off.
        assertEquals(View.VISIBLE, overlay.visibility)
        assertEquals(false, controller.player.playWhenReady)
        assertEquals(false, host.videoView.playerView.useController)

        // Raising the delay to ten minutes before resuming keeps the overlay from coming back
        // during the rest of the test.
        controller.config.userInactivityOverlayDelay = 600_000
        host.videoView.view(R.id.exo_inactivity_overlay_resume).performClick()
        idle()
        assertEquals(View.GONE, overlay.visibility)
        assertTrue(controller.player.playWhenReady)
        // Resuming hides the overlay, restarts playback and turns the controls back on.
        assertEquals(true, host.videoView.playerView.useController)
    }
}
