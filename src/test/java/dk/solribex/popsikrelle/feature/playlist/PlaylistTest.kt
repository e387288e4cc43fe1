/*
 * Follows playlists from the video screen's menu into playback, building on VideoScreenBase for
 * the activity, nav controller, online state, payment and the playing URL. One test opens the
 * playlist screen from the more menu, reads the first two rows and follows a click into
 * VideoPlayerFragment, where the list rotates as videos play. The other navigates straight to the
 * playlist screen on the tablet layout and checks how durations are worded.
 */
package dk.solribex.popsikrelle.feature.playlist

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import dk.solribex.popsikrelle.MainActivity
import dk.solribex.popsikrelle.R
import dk.solribex.popsikrelle.poll
import dk.solribex.popsikrelle.databinding.FragmentPlaylistBindingSw600dpImpl
import dk.solribex.popsikrelle.feature.video.VideoPlayerFragment
import dk.solribex.popsikrelle.feature.video.VideoScreenBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Playlists: opened from the video screen's menu, listed with their length, played in the player. */
@RunWith(RobolectricTestRunner::class)
class PlaylistTest : VideoScreenBase() {

    /**
     * Resolved on each call, since clicking a row replaces the playlist screen with the player.
     */
    private fun screen() =
        (main.supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /**
     * Positions without a bound view holder are dropped by mapNotNull, so the wait ends only once
     * both rows are laid out.
     */
    private fun rows(): List<View> {
        lateinit var rows: List<View>
        waitFor("the playlists") {
            val recycler = screen().requireView().findViewById<RecyclerView>(R.id.epoxyRecycler)
            rows = (0 until 2).mapNotNull { recycler.findViewHolderForAdapterPosition(it)?.itemView }
            rows.size == 2
        }
        return rows
    }

    @Test
    fun menuOpensPlaylistsWhichPlayInTheVideoScreen() {
        setOnline(true)
        paid()
        val videos = openVideoScreen()
        waitFor("the videos") { videos.viewModel.videoList.value?.isNotEmpty() == true }
        videos.dataBinding.more.choose(R.string.PLAYLISTS)
        assertEquals(R.id.playlistFragment, nav.currentDestination!!.id)

        val rows = rows()
        // The first two visible texts of a row are its name and its video count.
        assertEquals(listOf(listOf("Dyresange", "3 videoer"), listOf("Godnat", "2 videoer")), rows.map { visibleTexts(it).take(2) })

        rows[0].performClick()
        idle(100)
        val player = screen() as VideoPlayerFragment
        // The first playlist opens the player with the video argument "playlist+p1".
        assertEquals("playlist+p1", player.args.video)
        val ids = { player.viewModel.videoList.value?.map { it.id } }
        // The playlist arrives from a worker thread; the screen plays its head after a 2 s wait.
        poll { if (ids() == listOf("v1", "v2", "v3")) Unit else { Thread.sleep(10); idle(); null } }
        // Moves past the 2 s wait so the head of the list starts playing.
        idle(2100)
        // The playing video moves to the end of the list, whose head is queued next.
        waitFor("the playlist's first video") { playing() == "$base/videos/v1.mp4" && ids() == listOf("v2", "v3", "v1") }
        // Skipping on: v2 plays and moves to the end, leaving v3 at the head.
        player.dataBinding.nextVideo.performClick()
        waitFor("the playlist's second video") { playing() == "$base/videos/v2.mp4" && ids() == listOf("v3", "v1", "v2") }
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    fun durationIsSplitIntoHoursAndMinutesLeavingOutZeroParts() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        nav.navigate(R.id.playlistFragment)
        idle()
        // The demo playlists last 5430 s and 3599 s.
        val rows = rows()
        assertTrue(DataBindingUtil.getBinding<ViewDataBinding>(screen().requireView()) is FragmentPlaylistBindingSw600dpImpl)
        // After name and count come the duration parts: 5430 s is 1 h and 1830 s, shown as 30
        // whole minutes; 3599 s has no full hour, so only "59 minutter" remains and the leftover
        // seconds are dropped.
        assertEquals(listOf(listOf("1 time", "30 minutter"), listOf("59 minutter")), rows.map { visibleTexts(it).drop(2) })
    }
}
