/*
 * Plays through the finding games in the app under Robolectric: the overview of demo games, one
 * game, the balloon reward activity and the way back. The screens are reached through
 * MainActivity's navigation host. Getters re-read the current fragment each time, because
 * navigation replaces it. Recycler items and question texts appear after work on other threads, so
 * they are read through await. One test swaps the stub data file for a changed copy, and tearDown
 * restores the original path and reloads the data.
 */
package dk.solribex.popsikrelle.feature.findingGame

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import dk.solribex.popsikrelle.AppTestBase
import dk.solribex.popsikrelle.MainActivity
import dk.solribex.popsikrelle.R
import dk.solribex.popsikrelle.databinding.FragmentFindingGameBindingSw600dpImpl
import dk.solribex.popsikrelle.databinding.FragmentFindingGameOverviewBindingSw600dpImpl
import dk.solribex.popsikrelle.feature.BalloonActivity
import dk.solribex.popsikrelle.service.firebase.GamesRepository
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubdata.StubData

/** Finding games: the overview of the demo games, a game, its balloon reward and the way back. */
@RunWith(RobolectricTestRunner::class)
class FindingGameTest : AppTestBase() {
    /**
     * The questions the test expects to be drawn, those of the bricks with question sounds. Their
     * order matches the bricks' adapter positions 0 and 1.
     */
    private val soundQuestions = listOf("Hvor er hunden?", "Hvor er katten?")
    /**
     * The original stub data path, restored after tests that write a changed copy.
     */
    private val dataFile = System.getProperty("stubs.data")

    @After
    fun tearDown() {
        System.setProperty("stubs.data", dataFile)
        StubData.reload()
    }

    /**
     * Set by start(), which each test calls before using main, nav or screen.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val main get() = controller.get()
    private val navHost get() = main.supportFragmentManager.primaryNavigationFragment as NavHostFragment
    private val nav: NavController get() = navHost.navController
    private val screen: Fragment get() = navHost.childFragmentManager.primaryNavigationFragment!!

    private fun start() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
    }

    /** The recycler's item views in adapter order, once there are [count] of them. */
    private fun items(count: Int): List<View> = await {
        val recycler = screen.requireView().findViewById<RecyclerView>(R.id.epoxyRecycler)
        val views = (0 until count).mapNotNull { recycler.findViewHolderForAdapterPosition(it)?.itemView }
        views.takeIf { recycler.adapter?.itemCount == count && it.size == count }
    }

    /**
     * Reads the question text on the current game screen.
     */
    private fun question() = screen.requireView().findViewById<TextView>(R.id.questionText).text.toString()

    @Test
    fun overviewGameBalloonAndBackToOverview() {
        start()
        screen.requireView().findViewById<View>(R.id.findGame).performClick()
        idle(300)
        assertEquals(R.id.findingGameOverviewFragment, nav.currentDestination!!.id)

        // The overview shows the two demo games, each card showing one visible text.
        val cards = items(2)
        assertEquals(listOf("Dyr", "Farver"), cards.map { visibleTexts(it).single() })
        // The second child of a card is the lock over the preview: shown only for the premium game.
        assertEquals(listOf(View.GONE, View.VISIBLE), cards.map { (it as ViewGroup).getChildAt(1).visibility })
        // Tapping the locked game shows a toast and stays on the overview.
        cards[1].performClick()
        idle(300)
        assertEquals("Du har ikke adgang til dette spil", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.findingGameOverviewFragment, nav.currentDestination!!.id)

        cards[0].performClick()
        idle(300)
        assertEquals(R.id.findingGameFragment, nav.currentDestination!!.id)
        items(6)
        // The question appears only after the game has drawn it, so it is awaited until it is not
        // empty.
        val question = await { question().takeIf { it.isNotEmpty() } }
        assertTrue(question, question in soundQuestions)
        val right = soundQuestions.indexOf(question)
        // There are two sound questions, so 1 - right picks the other one of positions 0 and 1.
        val wrong = 1 - right

        items(6)[wrong].performClick()
        idle(100)
        // A wrong answer hides only that brick and keeps the game open.
        assertEquals(View.INVISIBLE, items(6)[wrong].visibility)
        assertEquals(View.VISIBLE, items(6)[right].visibility)
        assertEquals(R.id.findingGameFragment, nav.currentDestination!!.id)

        items(6)[right].performClick()
        idle(300)
        // The right answer starts BalloonActivity for a result.
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(BalloonActivity::class.java.name, started.intent.component!!.className)
        // The balloon screen ends by itself once its balloons have flown off.
        val balloons = Robolectric.buildActivity(BalloonActivity::class.java, started.intent).setup().get()
        // Ten seconds of looper time covers the balloons' flight.
        idle(10_000)
        assertTrue(balloons.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(balloons).resultCode)
        // The result is handed back to the main activity by hand, and the main activity then
        // returns to the overview.
        shadowOf(main).receiveResult(started.intent, shadowOf(balloons).resultCode, shadowOf(balloons).resultIntent)
        idle()
        assertEquals(R.id.findingGameOverviewFragment, nav.currentDestination!!.id)
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    fun rightBrickIsDrawnOnlyAmongBricksWithQuestionSounds() {
        start()
        nav.navigate(R.id.findingGameOverviewFragment)
        idle()
        assertTrue(DataBindingUtil.getBinding<ViewDataBinding>(screen.requireView()) is FragmentFindingGameOverviewBindingSw600dpImpl)
        nav.navigate(R.id.findingGameFragment, bundleOf("game" to "dyr"))
        idle()
        assertTrue(DataBindingUtil.getBinding<ViewDataBinding>(screen.requireView()) is FragmentFindingGameBindingSw600dpImpl)
        // Four of the six bricks have no question sound (three of them a question); each resume draws anew.
        val drawn = (1..8).map {
            controller.pause().resume()
            idle(300)
            // The text is cleared after each read, so the next await waits for a fresh question
            // rather than reading the old one again.
            await { question().takeIf { it.isNotEmpty() } }.also { screen.requireView().findViewById<TextView>(R.id.questionText).text = "" }
        }
        // All eight draws must come from the two sound questions.
        assertTrue(drawn.toString(), drawn.all { it in soundQuestions })

        // The back button returns from the game to the overview.
        screen.requireView().findViewById<View>(R.id.back).performClick()
        idle(300)
        assertEquals(R.id.findingGameOverviewFragment, nav.currentDestination!!.id)
    }

    @Test
    fun brickWhosePictureIsMissingShowsTheEmptyOne() {
        // The first "Find_Ko" in a copy of the data is replaced with a picture name the app has no
        // picture for, and that copy is loaded.
        val data = File(dataFile).readText().replaceFirst("\"Find_Ko\"", "\"Find_Giraf\"")
        System.setProperty("stubs.data", File.createTempFile("data", ".json").apply { writeText(data) }.path)
        StubData.reload()
        start()
        nav.navigate(R.id.findingGameFragment, bundleOf("game" to "dyr"))
        val picture = items(6)[2].findViewById<ImageView>(R.id.optionImage).background
        // The brick at position 2 falls back to the empty drawable.
        assertEquals(R.drawable.empty, shadowOf(picture).createdFromResId)
    }

    @Test
    fun missingGameEndsItsFetchWithNull() {
        // The fetch runs on the IO dispatcher, apart from the main thread the test polls on.
        val fetch = CoroutineScope(Dispatchers.IO).async { GamesRepository().getFindTheRightOneGame("gone") }
        // await keeps the main looper running while it polls for completion, and the fetch of an
        // unknown game gives null.
        assertNull(runBlocking { await { fetch.takeIf { it.isCompleted } }.await() })
    }
}
