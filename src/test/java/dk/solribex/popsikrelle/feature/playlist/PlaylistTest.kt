package dk.solribex.popsikrelle.feature.playlist

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.pixplicity.easyprefs.library.Prefs
import dk.solribex.popsikrelle.MainActivity
import dk.solribex.popsikrelle.R
import dk.solribex.popsikrelle.feature.video.VideoPlayerFragment
import dk.solribex.popsikrelle.service.firebase.VideoRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** Playlists: opened from the video screen's menu, listed with their length, played in the player. */
@RunWith(RobolectricTestRunner::class)
class PlaylistTest {
    @Before
    fun setUp() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Waits for what the stand-ins hand over on background threads. */
    private fun <T : Any> await(what: () -> T?): T =
        (0 until 50).firstNotNullOfOrNull { idle(50); what() ?: run { Thread.sleep(100); null } }
            ?: throw AssertionError("timed out")

    private fun visibleTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    @Test
    fun menuOpensPlaylistsWhichPlayInTheVideoScreen() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        Prefs.putBoolean("full_access", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val navHost = main.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        val screen: () -> Fragment = { navHost.childFragmentManager.primaryNavigationFragment!! }
        screen().requireView().findViewById<View>(R.id.video).performClick()
        idle(300)
        val videos = screen() as VideoPlayerFragment
        await { videos.viewModel.videoList.value?.takeIf { it.isNotEmpty() } }

        val more = videos.requireView().findViewById<Spinner>(R.id.more)
        more.setSelection((0 until more.count).first { more.getItemAtPosition(it) == main.getString(R.string.PLAYLISTS) })
        idle(300)
        assertEquals(R.id.playlistFragment, navHost.navController.currentDestination!!.id)

        val rows = await {
            val recycler = screen().requireView().findViewById<RecyclerView>(R.id.epoxyRecycler)
            (0 until 2).mapNotNull { recycler.findViewHolderForAdapterPosition(it)?.itemView }.takeIf { it.size == 2 }
        }
        assertEquals(
            listOf(listOf("Dyresange", "3 videoer", "1 time", "30 minutter"), listOf("Godnat", "2 videoer", "59 minutter")),
            rows.map { visibleTexts(it) }
        )

        rows[0].performClick()
        idle(300)
        val player = screen() as VideoPlayerFragment
        assertEquals("playlist+p1", player.args.video)
        val played = await { player.viewModel.videoList.value?.map { it.id }?.takeIf { it.size == 3 } }
        assertEquals(listOf("v1", "v2", "v3"), played)
    }

    @Test
    fun durationIsSplitIntoHoursAndMinutesLeavingOutZeroParts() {
        val viewModel = PlaylistViewModel(VideoRepository())
        viewModel.loadPlaylists()
        // The demo playlists last 5430 s and 3599 s.
        val rows = await { viewModel.playlists.value }
        assertEquals(
            listOf(ModelPlaylist("p1", "Dyresange", 3, 1, 30), ModelPlaylist("p2", "Godnat", 2, null, 59)),
            rows
        )
    }
}
