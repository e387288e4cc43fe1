/*
 * Drives the online and offline search screens of MainActivity, and SearchViewModel and
 * VideoRepository directly. openScreen builds the activity and navigates by a global action, query
 * types into the screen's SearchView, and itemsTitled polls the RecyclerView until the bound
 * items' last texts equal the expected titles in order; that is how every UI test waits for a
 * search to take effect. Clicking an item either raises the no-access toast for a locked video or
 * navigates to VideoPlayerFragment, where openedVideo waits for the expected current video id.
 */
package dk.solribex.popsikrelle.feature.search

import android.os.Environment
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.pixplicity.easyprefs.library.Prefs
import dk.solribex.popsikrelle.AppTestBase
import dk.solribex.popsikrelle.MainActivity
import dk.solribex.popsikrelle.R
import dk.solribex.popsikrelle.databinding.EpoxyModelSearchItemBinding
import dk.solribex.popsikrelle.feature.video.VideoPlayerFragment
import dk.solribex.popsikrelle.service.firebase.VideoRepository
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Online search over the demo videos, offline search over downloaded files, and the highlight rule. */
@RunWith(RobolectricTestRunner::class)
class SearchTest : AppTestBase() {

    /**
     * Set by openScreen; the getters below read through it on each access, so they follow
     * navigation.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val navHost get() = controller.get().supportFragmentManager.primaryNavigationFragment as NavHostFragment
    private val nav: NavController get() = navHost.navController
    private val screen: Fragment get() = navHost.childFragmentManager.primaryNavigationFragment!!

    /**
     * Idles once before navigating so the start destination is in place, and once after so the new
     * screen is shown.
     */
    private fun openScreen(action: Int) {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        nav.navigate(action)
        idle()
    }

    /** The shown items (view and its texts, locked items carry the lock word) once their titles are [titles]. */
    private fun itemsTitled(vararg titles: String): List<Pair<View, List<String>>> = await {
        // Inside await a null result means not ready yet: an unbound position aborts this attempt
        // through return@await null.
        val recycler = screen.requireView().findViewById<RecyclerView>(R.id.epoxyRecycler)
        val items = (0 until (recycler.adapter?.itemCount ?: 0)).map { position ->
            val view = recycler.findViewHolderForAdapterPosition(position)?.itemView ?: return@await null
            view to visibleTexts(view)
        }
        // The last visible text is taken as the title, since locked items show the lock word
        // before it; a list in any other order is rejected.
        items.takeIf { list -> list.map { it.second.lastOrNull() } == titles.toList() }
    }

    private fun query(text: String) {
        // With submit false only the text changes, so the filtering checked below has to follow
        // text changes.
        screen.requireView().findViewById<SearchView>(R.id.searchView).setQuery(text, false)
    }

    /**
     * The safe cast makes any screen other than the player count as not ready yet.
     */
    private fun openedVideo(id: String) = await {
        (screen as? VideoPlayerFragment)?.takeIf { it.viewModel.currentVideo.value?.id == id }
    }

    @Test
    fun onlineSearchListsMatchesAndOpensTheVideo() {
        setOnline(true)
        openScreen(R.id.action_global_searchFragment)

        // An empty query lists every video, sorted by title; the premium one shows its lock
        val all = itemsTitled("Godnat lille mus", "Hunden Bonzo", "Katten Mis", "Koen Rosa", "Stjernerne")
        assertEquals(listOf("Låst", "Koen Rosa"), all[3].second)

        // A lower-case query made of a whole word and a partial word still matches the title
        // written in capitals.
        query("hunden bo")
        val (_, texts) = itemsTitled("Hunden Bonzo").single()
        // The shown texts must carry no "<" character, even while a match is highlighted.
        assertFalse(texts.any { it.contains("<") })

        query("koen")
        itemsTitled("Koen Rosa").single().first.performClick()
        idle(300)
        // A locked hit only raises the toast; the search screen stays the current destination.
        assertEquals("Du har ikke adgang til denne video", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.searchFragment, nav.currentDestination?.id)

        query("hun")
        itemsTitled("Hunden Bonzo").single().first.performClick()
        idle(300)
        assertEquals(R.id.videoPlayerFragment, nav.currentDestination?.id)
        openedVideo("v1")
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    fun offlineSearchListsAndFiltersDownloadedFiles() {
        setOnline(false)
        // The file names carry title, locked flag and id: "Abe_Sang+false+o1" is listed as "Abe
        // Sang", unlocked, and opens as video o1.
        val movies = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!
        javaClass.getResourceAsStream("/videoplayer/clip.mp4")!!.use { clip ->
            File(movies, "Abe_Sang+false+o1.mp4").outputStream().use { clip.copyTo(it) }
        }
        // Only the name matters for this locked file: it is listed but never played.
        File(movies, "Bamse_Dans+true+o2.mp4").writeText("locked")
        // The preview URL is stored under the underscored title, and the item's binding shows it
        // as imageUrl.
        Prefs.putString("Abe_Sang", "file:///preview/abe.png")
        openScreen(R.id.action_global_offlineSearchFragment)

        val both = itemsTitled("Abe Sang", "Bamse Dans")
        assertEquals(listOf("Låst", "Bamse Dans"), both[1].second)
        val abe = DataBindingUtil.getBinding<EpoxyModelSearchItemBinding>(both[0].first)!!
        assertEquals("file:///preview/abe.png", abe.imageUrl)

        query("abe")
        itemsTitled("Abe Sang")
        // A shorter query widens the list again
        query("a")
        itemsTitled("Abe Sang", "Bamse Dans")
        query("dans")
        itemsTitled("Bamse Dans").single().first.performClick()
        idle(300)
        assertEquals("Du har ikke adgang til denne video", ShadowToast.getTextOfLatestToast())

        // An empty query lists every downloaded file again.
        query("")
        itemsTitled("Abe Sang", "Bamse Dans")[0].first.performClick()
        idle(300)
        assertEquals(R.id.videoPlayerFragment, nav.currentDestination?.id)
        openedVideo("o1")
    }

    @Test
    fun highlightMarksBecomeSpansOverTheMatchedWords() {
        val viewModel = SearchViewModel()
        viewModel.search("bonzo hu")
        val hit = await { viewModel.results.value?.singleOrNull() }
        val title = hit.title as Spanned
        assertEquals("Hunden Bonzo", title.toString())
        val spans = title.getSpans(0, title.length, BackgroundColorSpan::class.java)
            .map { title.getSpanStart(it) to title.getSpanEnd(it) }.sortedBy { it.first }
        // Word order does not matter: "hu" marks 0 to 2 at the start of "Hunden", and "bonzo"
        // marks 7 to 12, after the six letters and the space.
        assertEquals(listOf(0 to 2, 7 to 12), spans)
    }

    @Test
    fun videoThatIsGoneEndsItsFetchWithNull() {
        // Runs on the IO dispatcher; waiting for isCompleted before runBlocking keeps the test
        // from blocking on an unfinished fetch, and the id "gone" must yield null.
        val fetch = CoroutineScope(Dispatchers.IO).async { VideoRepository().getVideo("gone") }
        assertNull(runBlocking { await { fetch.takeIf { it.isCompleted } }.await() })
    }
}
