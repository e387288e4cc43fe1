/*
 * Checks the video screen's offline download from the more-menu spinner. Choosing the download
 * entry writes the current video into the movies folder, and the menu's third item then offers to
 * remove it. The file's name is the rewritten title, a premium flag and the id, joined by plus
 * signs. Each screen test sets the network state and billing, edits the demo data, opens the
 * screen on v1 and waits on the background work. The failure cases point v1's offline URL at
 * server paths that answer 404 or break off, or leave the file unwritable. Two tests call the view
 * model's downloadFile directly, with no screen.
 */
package dk.solribex.popsikrelle.feature.video

import android.view.View
import androidx.lifecycle.viewModelScope
import com.pixplicity.easyprefs.library.Prefs
import dk.solribex.popsikrelle.R
import dk.solribex.popsikrelle.service.firebase.VideoRepository
import java.io.File
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Downloading the current video for offline use from the more-menu, and removing it again. */
@RunWith(RobolectricTestRunner::class)
class VideoDownloadTest : VideoScreenBase() {

    /** The stored file's name rewrites Danish letters and spaces: "Søde æbler på tur" -> "Soede_aebler_paa_tur". */
    private fun danishTitle() = data { getJSONArray("videos").getJSONObject(0).put("title", "Søde æbler på tur") }

    /**
     * The second part is false, as downloadV1 passes false to downloadFile;
     * aStoredDownloadIsFoundByTheFileNameRule depends on exactly this name.
     */
    private val stored get() = File(movies, "Soede_aebler_paa_tur+false+v1.mp4")

    private fun openOnV1(): VideoPlayerFragment {
        val screen = openVideoScreen(lastPlayed = "v1")
        // Waiting for all five menu entries as well as v1 means the later checks on items()[2] see
        // the final menu.
        waitFor("the current video") { screen.viewModel.currentVideo.value?.id == "v1" && screen.dataBinding.more.count == 5 }
        return screen
    }

    @Test
    fun downloadsTheCurrentVideoWithProgressAndRemovesIt() {
        setOnline(true)
        // A download needs both the online state and full access; without paid() the entry opens
        // the subscription screen, as the last test shows.
        paid()
        danishTitle()
        val screen = openOnV1()
        val view = screen.dataBinding
        assertEquals(View.GONE, view.downloadFinished.visibility)
        val progress = mutableListOf<Int>()
        // observeForever needs no lifecycle owner and collects every posted percentage, so the
        // checks below see the whole sequence.
        screen.viewModel.downloadProgress.observeForever { progress += it }

        view.more.choose(R.string.DOWNLOAD_VIDEO)
        // The entry already reads as remove right after the choice, before the download's bytes
        // have arrived.
        assertEquals(main.getString(R.string.REMOVE_FROM_DOWNLOADS), view.more.items()[2])
        // The server sends 300,000 bytes in five chunks of 60,000, 50 ms apart, so the wait needs
        // both the full length and the done icon, not just an existing file.
        waitFor("the download") { stored.length() == download.size.toLong() && view.downloadFinished.visibility == View.VISIBLE }
        assertArrayEquals(download, stored.readBytes())
        assertEquals(100, progress.last())
        // A value strictly between 0 and 100 shows progress was reported on the way; equality with
        // the sorted copy shows it never went back.
        assertTrue("progress counts up: $progress", progress.any { it in 1..99 } && progress == progress.sorted())
        assertEquals(100, view.progressBar.progress)
        // The bar ends at 100 but is hidden once the download is done.
        assertEquals(View.GONE, view.progressBar.visibility)

        view.more.choose(R.string.REMOVE_FROM_DOWNLOADS)
        // Removal is checked with no wait, so deletion happens within the choice itself.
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
        // The file holds the clip, not the served bytes, so the screen can only find it by its
        // name.
        stored.writeBytes(clip)
        val view = openOnV1().dataBinding
        waitFor("the done icon") { view.downloadFinished.visibility == View.VISIBLE }
        assertEquals(main.getString(R.string.REMOVE_FROM_DOWNLOADS), view.more.items()[2])
    }

    /** v1's download from [path] on this machine's server fails: no file is kept, and the screen says so. */
    private fun downloadFails(path: String) {
        setOnline(true)
        paid()
        // Same title as danishTitle, so the expected file name stays that of stored; only the
        // download URL changes.
        data { getJSONArray("videos").getJSONObject(0).put("title", "Søde æbler på tur").put("offlineUrl", "$base$path") }
        val view = openOnV1().dataBinding
        view.more.choose(R.string.DOWNLOAD_VIDEO)
        // A failure shows only as this toast; after it appears, no partial file may remain.
        waitFor("the failure") { ShadowToast.getTextOfLatestToast() == "Videoen kunne ikke downloades" }
        assertFalse(stored.exists())
        assertEquals(View.GONE, view.downloadFinished.visibility)
    }

    @Test
    fun anErrorStatusIsNoDownload() = downloadFails("/missing/v1.mp4")

    @Test
    fun aDownloadThatBreaksOffKeepsNoFile() = downloadFails("/download/cut/v1.mp4")

    @Test
    fun aDownloadThatCannotBeWrittenSaysSo() {
        // the storage for movies is gone: a file stands where its folder was
        movies.let { it.deleteRecursively(); it.writeText("") }
        // /download/ serves the full body, so here only writing into the movies path can fail.
        downloadFails("/download/v1.mp4")
    }

    /** The view model's download of v1 (Danish title), running on its own. */
    private fun downloadV1() = VideoPlayerViewModel(VideoRepository()).let { model ->
        model.viewModelScope.async {
            // runCatching keeps a thrown failure inside the Deferred's result, so done.isCompleted
            // turns true even when downloadFile throws.
            runCatching { model.downloadFile("$base/download/v1.mp4", "v1", "", "Soede_aebler_paa_tur", false, RuntimeEnvironment.getApplication()) }
        }
    }

    @Test
    fun aDownloadWhileStoredAsOfflineEndsAtItsToast() {
        // Only the stored preference is set; the test expects downloadFile to answer it with the
        // offline toast and end.
        Prefs.putBoolean("userOnline", false)
        val done = downloadV1()
        waitFor("the download to end") { done.isCompleted }
        assertEquals("Videoer kan ikke downloades når du er offline", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun downloadingAStoredVideoGivesItsFile() {
        Prefs.putBoolean("userOnline", true)
        stored.writeBytes(clip)
        val done = downloadV1()
        waitFor("the download") { done.isCompleted }
        // With the file already present, the result is that same File and its bytes stay the clip,
        // so nothing overwrote it.
        assertEquals(stored, runBlocking { done.await() }.getOrThrow())
        assertArrayEquals(clip, stored.readBytes())
    }

    @Test
    fun offlineOnlyToastsAndWithoutFullAccessOpensTheSubscription() {
        setOnline(true)
        openOnV1().dataBinding.more.choose(R.string.DOWNLOAD_VIDEO)
        // Online but without paid(), the download entry leads to the subscription screen.
        assertEquals(R.id.subscriptionFragment, nav.currentDestination!!.id)

        setOnline(false)
        openVideoScreen().dataBinding.more.choose(R.string.DOWNLOAD_VIDEO)
        assertEquals("Videoer kan ikke downloades når du er offline", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.videoPlayerFragment, nav.currentDestination!!.id)
        idle(1000)
        // After a second of idle time, the movies folder is still empty, so the offline choice
        // started no download at all.
        assertEquals(emptyList<String>(), movies.list()!!.toList())
    }
}
