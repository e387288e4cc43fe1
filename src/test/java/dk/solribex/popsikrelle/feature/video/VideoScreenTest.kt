/*
 * Drives the video screen, opened through the home screen's video button. Online it runs on the
 * demo data served from this machine; offline it uses files in the movies folder. It checks next
 * and previous, the carousel, the full-screen launch and the more-menu's search entry. Other tests
 * build VideoPlayerViewModel directly to pin its playlist rules: a playlist's order without
 * duplicates, only videos it loaded, no premium videos without full access, and wrapping at both
 * ends in administerPlaylist. Offline file names carry title, premium flag and id joined by plus
 * signs.
 */
package dk.solribex.popsikrelle.feature.video

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import dk.solribex.popsikrelle.MainActivity
import dk.solribex.popsikrelle.R
import dk.solribex.popsikrelle.databinding.FragmentVideoPlayerBindingSw600dpImpl
import dk.solribex.popsikrelle.models.Video
import dk.solribex.popsikrelle.service.firebase.VideoRepository
import dk.solribex.videoplayer.controller.VideoPlayerController
import dk.solribex.videoplayer.ui.ActivityFullScreenVideoPlayer
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The video screen online and offline, and the rules its playlist rests on. */
@RunWith(RobolectricTestRunner::class)
class VideoScreenTest : VideoScreenBase() {

    private fun RecyclerView.click(position: Int) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so the
        // list scrolls there and idles before the lookup.
        scrollToPosition(position)
        idle(50)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // The longer idle lets the click's player change or navigation land before the caller
        // checks it.
        idle(300)
    }

    /**
     * The online URL the demo data gives a video once data() has moved its host to this machine's
     * server.
     */
    private fun url(id: String) = "$base/videos/$id.mp4"

    @Test
    fun onlineResumesTheLastVideoShowsTheCarouselAndMovesThroughIt() {
        setOnline(true)
        val screen = openVideoScreen(lastPlayed = "v1")
        val view = screen.dataBinding
        val carousel = view.epoxyRecycler
        // After resuming v1 the order starts with the video after it and ends with v1.
        waitFor("the playlist after v1") {
            // the premium v3 is left out of the order for a user without full access
            screen.viewModel.videoList.value?.map { it.id } == listOf("v2", "v4", "v5", "v1") &&
                carousel.adapter?.itemCount == 4
        }
        assertEquals(url("v1"), playing())
        assertEquals("Hunden Bonzo", view.videoTitle.text.toString())

        // Next then previous must come back to v1.
        view.nextVideo.performClick()
        waitFor("the next video") { playing() == url("v2") && view.videoTitle.text.toString() == "Katten Mis" }
        view.previousVideo.performClick()
        waitFor("the previous video") { playing() == url("v1") }

        // a clicked video plays full screen
        waitFor("the playlist after v2") { screen.viewModel.videoList.value!!.first().id == "v4" }
        // The list now starts at v4, so position 1 is v5.
        carousel.click(1)
        waitFor("the clicked video") { playing() == url("v5") }
        // Robolectric only records the full-screen activity as started; it is not run.
        assertEquals(ActivityFullScreenVideoPlayer::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        assertEquals(View.GONE, view.volume.visibility)
        // The sound button toggles the volume control each time it is pressed.
        view.sound.performClick()
        assertEquals(View.VISIBLE, view.volume.visibility)
        view.sound.performClick()
        assertEquals(View.GONE, view.volume.visibility)

        // Online search goes to searchFragment; offline the same entry goes to
        // offlineSearchFragment.
        view.more.choose(R.string.SEARCH_VIDEO)
        assertEquals(R.id.searchFragment, nav.currentDestination!!.id)
    }

    @Test
    fun aScreenOpenedAgainLeavesOneChangeListenerOnThePlayer() {
        setOnline(true)
        openVideoScreen(lastPlayed = "v1")
        // Returning home and opening the screen twice more makes three openings in all, yet
        // exactly one listener may stay registered.
        repeat(2) {
            nav.popBackStack(R.id.homeFragment, false)
            idle()
            (main.supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager
                .primaryNavigationFragment!!.requireView().findViewById<View>(R.id.video).performClick()
            idle(100)
        }
        assertEquals(1, VideoPlayerController.currentVideoChangedListeners.size)
    }

    @Test
    fun aPlaylistPlaysEachVideoOnceInItsOrder() {
        data {
            val videos = getJSONArray("videos")
            // Every online URL points under /clips/, which the server answers with the short clip,
            // so videos really end and the player moves on by itself.
            for (i in 0 until videos.length()) videos.getJSONObject(i).let { it.put("onlineUrl", "$base/clips/${it.getString("id")}.mp4") }
        }
        setOnline(true)
        paid()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Opens the screen through navigation with a playlist argument, bypassing the home button.
        nav.navigate(R.id.videoPlayerFragment, VideoPlayerFragmentArgs("playlist+p1").toBundle())
        idle(100)
        val started = mutableListOf<String>()
        // Only the file name of each new video is kept, so the expected list does not depend on
        // the server's port.
        VideoPlayerController.currentVideoChangedListeners.add { new, _ -> started += new.substringAfterLast("/") }
        // Steps of 50 ms, since the clips must really play through.
        waitFor("the playlist's head", 50) { playing() == "$base/clips/v1.mp4" }
        // from the next video on, the one after it is queued
        (main.supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager
            .primaryNavigationFragment!!.requireView().findViewById<View>(R.id.nextVideo).performClick()
        waitFor("three videos after it", 50) { started.size >= 3 }
        // After next from v1 the next three videos to start are v3, then v1 and v2 as the clips
        // end by themselves.
        assertEquals(listOf("v3.mp4", "v1.mp4", "v2.mp4"), started.take(3))
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    fun offlineListsAndPlaysTheMoviesFolderSkippingLockedOnes() {
        // Offline the list is built from file names; a2's true flag makes it locked for a user
        // without full access.
        val free = listOf("Solen+false+a1.mp4", "Maanen+false+a3.mp4").map { File(movies, it).apply { writeBytes(clip) } }
        File(movies, "Regn_i_nat+true+a2.mp4").writeBytes(clip)
        setOnline(false)
        val screen = openVideoScreen()
        val view = screen.dataBinding
        // The sw600dp-land qualifier must pick the tablet binding, so this test runs on the large
        // layout.
        assertTrue(view is FragmentVideoPlayerBindingSw600dpImpl)
        val videos = screen.viewModel.videoList.value!!
        // Underscores become spaces in titles: Regn_i_nat is shown as Regn i nat.
        assertEquals(setOf("Solen", "Regn i nat", "Maanen"), videos.map { it.title }.toSet())
        assertEquals(3, view.epoxyRecycler.adapter!!.itemCount)
        view.epoxyRecycler.click(videos.indexOfFirst { it.id == "a2" })
        // A locked video only shows the no-access toast.
        assertEquals("Du har ikke adgang til denne video", ShadowToast.getTextOfLatestToast())

        view.epoxyRecycler.click(videos.indexOfFirst { it.id == "a1" })
        // Offline the player's current id is the file's path.
        waitFor("the chosen file") { playing() == free[0].path }
        assertEquals("Solen", view.videoTitle.text.toString())
        assertEquals(ActivityFullScreenVideoPlayer::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        view.nextVideo.performClick()
        // Next from a1 lands on a3, so the locked a2 is skipped.
        waitFor("the next free file") { playing() == free[1].path }
        view.previousVideo.performClick()
        waitFor("the previous free file") { playing() == free[0].path }

        view.more.choose(R.string.SEARCH_VIDEO)
        assertEquals(R.id.offlineSearchFragment, nav.currentDestination!!.id)
    }

    @Test
    fun offlineResumesTheLastPlayedDownloadWithItsTitle() {
        val file = File(movies, "Solen+false+a1.mp4").apply { writeBytes(clip) }
        setOnline(false)
        // The last played id a1 is matched against the id part of the file names.
        val view = openVideoScreen(lastPlayed = "a1").dataBinding
        waitFor("the last played file") { playing() == file.path }
        assertEquals("Solen", view.videoTitle.text.toString())
    }

    @Test
    fun playlistIsSortedByTheFunctionsOrderWithoutDuplicates() {
        // Playlist dup names v4 twice; only the first occurrence stays, which gives v4, v2, v1.
        data { getJSONArray("playlists").put(JSONObject().put("id", "dup").put("videos", JSONArray(listOf("v4", "v2", "v4", "v1")))) }
        val model = VideoPlayerViewModel(VideoRepository())
        model.getVideos()
        // the function answers before the videos are mapped; its order must still be applied
        model.getSelectedPlaylist("dup")
        waitFor("the sorted playlist") { model.videoList.value?.map { it.id } == listOf("v4", "v2", "v1") }
        // Idling further and checking again shows that no later mapping pass replaces the sorted
        // order.
        idle(100)
        assertEquals(listOf("v4", "v2", "v1"), model.videoList.value!!.map { it.id })
    }

    @Test
    fun aVideoPublishedAfterTheLoadIsLeftOutOfTheOrder() {
        val model = VideoPlayerViewModel(VideoRepository())
        model.getVideos()
        waitFor("the videos") { model.videoList.value?.size == 5 }
        data {
            // A new video is put at the head of the data after the model has loaded its five.
            put("videos", JSONArray().put(JSONObject().put("id", "new").put("isPremium", false)).apply {
                getJSONArray("videos").let { for (i in 0 until it.length()) put(it.get(i)) }
            })
        }
        model.getPlayList("v5")
        // The order for v5 uses only loaded videos, so new is absent, and so is the premium v3 for
        // a model without full access.
        waitFor("the order") { model.videoList.value?.map { it.id } == listOf("v1", "v2", "v4", "v5") }
    }

    @Test
    fun aFreeUserWithEveryVideoPremiumGetsAnEmptyOrder() {
        data { getJSONArray("videos").let { for (i in 0 until it.length()) it.getJSONObject(i).put("isPremium", true) } }
        setOnline(true)
        val screen = openVideoScreen()
        waitFor("the videos") { screen.viewModel.videoList.value?.size == 5 }
        idle(100)
        // With every video premium and no full access, the list still loads but no current video
        // is chosen.
        assertNull(screen.viewModel.currentVideo.value)
    }

    @Test
    fun withNoVideosNextPlaysNothing() {
        data { put("videos", JSONArray()) }
        setOnline(true)
        val screen = openVideoScreen()
        waitFor("the empty list") { screen.viewModel.videoList.value?.isEmpty() == true }
        // Next on an empty list must not throw; an exception on the main thread would fail the
        // test in the base's tearDown.
        screen.dataBinding.nextVideo.performClick()
        idle(100)
        assertNull(screen.viewModel.currentVideo.value)
    }

    @Test
    fun administerPlaylistWrapsAroundBothEndsSkippingLockedVideos() {
        val model = VideoPlayerViewModel(VideoRepository())
        val (locked1, a, b, locked2) = listOf("l1" to true, "a" to false, "b" to false, "l2" to true)
            .map { (id, premium) -> Video(id, premium = premium) }
        // l1 and l2 are premium, a and b free.
        model.videoList.value = listOf(locked1, a, b, locked2)
        fun move(from: Video, type: String): String {
            model.administerPlaylist(from, type)
            idle()
            return model.videoToPlay.value!!.id
        }
        // Without full access only a and b can play, so each direction wraps between them; next
        // from b skips l2 and wraps past l1 to a.
        assertEquals("b", move(a, "next"))
        assertEquals("a", move(b, "previous"))
        assertEquals("a", move(b, "next"))
        assertEquals("b", move(a, "previous"))
        model.hasFullAccess = true
        // With full access the premium videos count: next from l2 wraps to l1, and previous from
        // l1 wraps to l2.
        assertEquals("l2", move(b, "next"))
        assertEquals("l1", move(a, "previous"))
        assertEquals("l1", move(locked2, "next"))
        assertEquals("l2", move(locked1, "previous"))
    }

    @Test
    fun nextAndPreviousOverOnlyLockedVideosPlayNothing() {
        val model = VideoPlayerViewModel(VideoRepository())
        val locked = listOf(Video("l1"), Video("l2"))
        model.videoList.value = locked
        // Videos built from an id alone count as locked here, so neither direction finds one to
        // play and videoToPlay stays null.
        model.administerPlaylist(locked[0], "next")
        model.administerPlaylist(locked[0], "previous")
        idle()
        assertNull(model.videoToPlay.value)
    }
}
