package dk.solribex.popsikrelle.feature.puzzleGame

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Pixmap
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.math.Rectangle
import dk.solribex.popsikrelle.AppTestBase
import dk.solribex.popsikrelle.MainActivity
import dk.solribex.popsikrelle.R
import dk.solribex.popsikrelle.feature.BalloonActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/** Puzzle games: the overview, the game's bricks dragged onto their targets, and the balloon reward. */
@RunWith(RobolectricTestRunner::class)
class PuzzleGameTest : AppTestBase() {

    private lateinit var puzzle: PuzzleActivity
    private val game get() = Gdx.app.applicationListener as PuzzleGame

    @Suppress("UNCHECKED_CAST")
    private fun <T> field(name: String): T =
        PuzzleGame::class.java.getDeclaredField(name).apply { isAccessible = true }.get(game) as T

    private fun call(name: String, bricks: List<Brick>): Any? =
        PuzzleGame::class.java.getDeclaredMethod(name, List::class.java).apply { isAccessible = true }
            .invoke(game, bricks)

    private fun bricks(): List<Brick> = await { field<List<Brick>>("bricks").takeIf { it.isNotEmpty() } }

    private fun startPuzzle(intent: Intent) {
        puzzle = Robolectric.buildActivity(PuzzleActivity::class.java, intent).setup().get()
        idle(300)
    }

    // Scene units (1024 x 768, y up) to the game view's pixels (y down), the inverse of the camera.
    private fun touch(action: Int, sceneX: Float, sceneY: Float) {
        val view = puzzle.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val x = sceneX / 1024f * Gdx.graphics.width
        val y = (1f - sceneY / 768f) * Gdx.graphics.height
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    /** Picks the brick up at its centre, moves it in small steps to (x, y) and lets go there. */
    private fun drag(brick: Brick, x: Float, y: Float) {
        val fromX = brick.rectangle.x + brick.rectangle.width / 2
        val fromY = brick.rectangle.y + brick.rectangle.height / 2
        touch(MotionEvent.ACTION_DOWN, fromX, fromY)
        for (step in 1..60) {
            touch(MotionEvent.ACTION_MOVE, fromX + (x - fromX) * step / 60, fromY + (y - fromY) * step / 60)
        }
        touch(MotionEvent.ACTION_UP, x, y)
        idle()
    }

    private fun target(brick: Brick) = brick.dragTarget!!.let { Rectangle(it.x, it.y, it.width, it.height) }

    @Test
    fun overviewOpensGameWhoseFinishedPuzzleEndsWithTheBalloons() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val navHost = main.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        main.findViewById<View>(R.id.puzzleGame).performClick()
        idle(300)
        assertEquals(R.id.puzzleGameOverviewFragment, navHost.navController.currentDestination!!.id)

        val tiles = await {
            val recycler = main.findViewById<RecyclerView>(R.id.epoxyRecycler)
            (0 until 2).mapNotNull { recycler.findViewHolderForAdapterPosition(it)?.itemView }
                .takeIf { recycler.adapter?.itemCount == 2 && it.size == 2 }
        }
        // A tile is its preview, the lock over it (shown for the premium game) and its title.
        assertEquals(listOf("Bondegården", "Havet"), tiles.map { ((it as ViewGroup).getChildAt(2) as TextView).text.toString() })
        assertEquals(listOf(View.GONE, View.VISIBLE), tiles.map { (it as ViewGroup).getChildAt(1).visibility })
        // The premium game is locked without full access and opens nothing.
        tiles[1].performClick()
        idle(300)
        assertEquals("Du har ikke adgang til dette spil", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(main).nextStartedActivity)

        tiles[0].performClick()
        idle(300)
        val started = shadowOf(main).nextStartedActivity
        assertEquals(PuzzleActivity::class.java.name, started.component!!.className)
        assertEquals("farm", started.getStringExtra("game"))

        startPuzzle(started)
        val bricks = bricks()
        assertEquals(listOf(150f to 150f, 220f to 180f, 120f to 260f).toSet(),
            bricks.map { target(it).width to target(it).height }.toSet())
        bricks.forEach { brick ->
            val target = target(brick)
            drag(brick, target.x + target.width / 2, target.y + target.height / 2)
            assertTrue(brick.isInPlace!!)
            assertEquals(target, brick.rectangle)
        }

        idle(600)
        val balloonIntent = shadowOf(puzzle).nextStartedActivityForResult
        assertEquals(BalloonActivity::class.java.name, balloonIntent.intent.component!!.className)
        // Frames come only as the clock moves, so the balloons rise instead of flying off at once.
        ShadowChoreographer.setPaused(true)
        val balloons = Robolectric.buildActivity(BalloonActivity::class.java, balloonIntent.intent).setup().get()
        repeat(50) { idle(20) }
        val area = balloons.findViewById<ViewGroup>(R.id.balloons)
        val balloonViews = (0 until area.childCount).map { area.getChildAt(it) }
        assertEquals(6, balloonViews.size)
        // The first balloon has risen into the screen at its own size, and a finger on it pops it.
        tap(balloonViews[0])
        assertEquals(5, area.childCount)
        assertEquals(null, balloonViews[0].parent)
        // Every balloon popped ends the reward screen, and its result closes the game.
        balloonViews.drop(1).dropLast(1).forEach { it.performClick() }
        idle()
        assertFalse(balloons.isFinishing)
        balloonViews.last().performClick()
        idle()
        assertTrue(balloons.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(balloons).resultCode)
        assertFalse(puzzle.isFinishing)
        shadowOf(puzzle).receiveResult(balloonIntent.intent, Activity.RESULT_OK, null)
        assertTrue(puzzle.isFinishing)
    }

    @Test
    fun bricksGetOneStartSlotEachScaledToFitIt() {
        startPuzzle(Intent(RuntimeEnvironment.getApplication(), PuzzleActivity::class.java).putExtra("game", "farm"))
        bricks()
        fun brick(width: Float, height: Float) = Brick(
            Texture(Pixmap(1, 1, Pixmap.Format.RGBA8888)), Type.BRICK, Rectangle(0f, 0f, width, height),
            DragTarget(0f, 0f, width, height)
        )

        // The start area (750, 50, 200, 668) is cut into equal slots, each raised by 10.
        val four = List(4) { brick(10f, 10f) }
        assertEquals(
            listOf(60f, 227f, 394f, 561f).map { Rectangle(750f, it, 200f, 167f) },
            call("createStartPositions", four)
        )

        val taller = brick(100f, 300f)
        val wider = brick(400f, 50f)
        val biggerMostlyWide = brick(800f, 200f)
        val biggerMostlyTall = brick(300f, 600f)
        val smallerMostlyWide = brick(150f, 30f)
        val smallerMostlyTall = brick(40f, 80f)
        val slotWide = brick(200f, 60f)
        val all = listOf(taller, wider, biggerMostlyWide, biggerMostlyTall, smallerMostlyWide, smallerMostlyTall, slotWide)
        val original = all.associateWith { Rectangle(it.rectangle) }
        @Suppress("UNCHECKED_CAST")
        val slots = call("createStartPositions", all) as List<Rectangle>
        call("placeBricks", all.toMutableList())

        // Each brick is centred in a slot of its own and may be returned there.
        val used = all.map { brick ->
            val r = brick.rectangle
            assertTrue(brick.isInPlay!!)
            assertEquals(r, brick.startPosition)
            assertNotSame(r, brick.startPosition)
            slots.indexOfFirst { s ->
                Math.abs(s.x + s.width / 2 - (r.x + r.width / 2)) < 0.01f &&
                    Math.abs(s.y + s.height / 2 - (r.y + r.height / 2)) < 0.01f
            }
        }
        assertEquals((0 until 7).toSet(), used.toSet())

        // Scaled: as large as the slot allows in its aspect ratio, touching it on one side.
        val slot = slots[0]
        all.minus(slotWide).forEach { brick ->
            val before = original.getValue(brick)
            val r = brick.rectangle
            val name = "$before -> $r"
            assertEquals(name, before.width / before.height, r.width / r.height, 0.001f)
            assertTrue(name, r.width <= slot.width + 0.01f && r.height <= slot.height + 0.01f)
            assertTrue(name, Math.abs(r.width - slot.width) < 0.01f || Math.abs(r.height - slot.height) < 0.01f)
        }
        // A brick exactly as wide as the slot keeps its size.
        assertEquals(200f, slotWide.rectangle.width)
        assertEquals(60f, slotWide.rectangle.height)
    }

    @Test
    fun droppedBrickSnapsIntoItsTargetOrReturnsToItsSlot() {
        startPuzzle(Intent(RuntimeEnvironment.getApplication(), PuzzleActivity::class.java).putExtra("game", "farm"))
        val brick = bricks().first()
        val start = Rectangle(brick.startPosition!!)
        val target = target(brick)

        // Dropped on the board but outside its target: back to its slot at its start size.
        drag(brick, 360f, 600f)
        assertEquals(start, brick.rectangle)
        assertNotSame(brick.startPosition, brick.rectangle)
        assertFalse(brick.isDragging!!)
        assertFalse(brick.isInPlace!!)

        // Dropped just inside a corner of its target: placed exactly on the target.
        drag(brick, target.x + 5f, target.y + target.height - 5f)
        assertTrue(brick.isInPlace!!)
        assertEquals(target, brick.rectangle)

        // A placed brick stays put when touched again.
        drag(brick, 900f, 100f)
        assertEquals(target, brick.rectangle)

        // The back button leaves the game.
        touch(MotionEvent.ACTION_DOWN, 50f, 713f)
        assertTrue(puzzle.isFinishing)
    }

    @Test
    fun gameLifecycleStepsDownWhenPausedOrStoppedAndBackUpOnResume() {
        val controller = Robolectric.buildActivity(PuzzleActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PuzzleActivity::class.java).putExtra("game", "farm")).setup()
        val lifecycle = controller.get().lifecycle
        controller.pause()
        assertEquals(Lifecycle.State.STARTED, lifecycle.currentState)
        controller.stop()
        assertEquals(Lifecycle.State.CREATED, lifecycle.currentState)
        controller.restart().start().resume()
        assertEquals(Lifecycle.State.RESUMED, lifecycle.currentState)
    }
}
