package dk.solribex.popsikrelle.feature.video

import android.view.View
import dk.solribex.popsikrelle.R
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Downloading the current video for offline use from the more-menu, and removing it again. */
@RunWith(RobolectricTestRunner::class)
class VideoDownloadTest : VideoScreenBase() {

    /** The stored file's name rewrites Danish letters and spaces: "Søde æbler på tur" -> "Soede_aebler_paa_tur". */
    private fun danishTitle() = data { getJSONArray("videos").getJSONObject(0).put("title", "Søde æbler på tur") }

    private val stored get() = File(movies, "Soede_aebler_paa_tur+false+v1.mp4")

    private fun openOnV1(): VideoPlayerFragment {
        val screen = openVideoScreen(lastPlayed = "v1")
        waitFor("the current video") { screen.viewModel.currentVideo.value?.id == "v1" && screen.dataBinding.more.count == 5 }
        return screen
    }

    @Test
    fun downloadsTheCurrentVideoWithProgressAndRemovesIt() {
        setOnline(true)
        paid()
        danishTitle()
        val screen = openOnV1()
        val view = screen.dataBinding
        assertEquals(View.GONE, view.downloadFinished.visibility)
        val progress = mutableListOf<Int>()
        screen.viewModel.downloadProgress.observeForever { progress += it }

        view.more.choose(R.string.DOWNLOAD_VIDEO)
        assertEquals(main.getString(R.string.REMOVE_FROM_DOWNLOADS), view.more.items()[2])
        waitFor("the download") { stored.length() == download.size.toLong() && view.downloadFinished.visibility == View.VISIBLE }
        assertArrayEquals(download, stored.readBytes())
        assertEquals(100, progress.last())
        assertTrue("progress counts up: $progress", progress.any { it in 1..99 } && progress == progress.sorted())
        assertEquals(100, view.progressBar.progress)
        assertEquals(View.GONE, view.progressBar.visibility)

        view.more.choose(R.string.REMOVE_FROM_DOWNLOADS)
        assertFalse(stored.exists())
        assertEquals("Video fjernet fra downloads", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, view.downloadFinished.visibility)
        assertEquals(main.getString(R.string.DOWNLOAD_VIDEO), view.more.items()[2])
    }

    @Test
    fun aStoredDownloadIsFoundByTheFileNameRule() {
        setOnline(true)
        paid()
        danishTitle()
        stored.writeBytes(clip)
        val view = openOnV1().dataBinding
        waitFor("the done icon") { view.downloadFinished.visibility == View.VISIBLE }
        assertEquals(main.getString(R.string.REMOVE_FROM_DOWNLOADS), view.more.items()[2])
    }

    @Test
    fun offlineOnlyToastsAndWithoutFullAccessOpensTheSubscription() {
        setOnline(true)
        openOnV1().dataBinding.more.choose(R.string.DOWNLOAD_VIDEO)
        assertEquals(R.id.subscriptionFragment, nav.currentDestination!!.id)

        setOnline(false)
        openVideoScreen().dataBinding.more.choose(R.string.DOWNLOAD_VIDEO)
        assertEquals("Videoer kan ikke downloades når du er offline", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.videoPlayerFragment, nav.currentDestination!!.id)
        idle(1000)
        assertEquals(emptyList<String>(), movies.list()!!.toList())
    }
}
