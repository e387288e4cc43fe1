/*
 * Robolectric tests of Epoxy helpers: withController with one to four data arguments,
 * SimpleEpoxyController, and VerticalPaddingItemDecoration. Each test builds models from data
 * through a lambda. It then advances the main looper so the model build and the recycler's layout
 * run, and reads the text of each child view. JUnit makes a new instance for each test, so each
 * test gets its own activity and recycler.
 */
package dk.solribex.android_epoxy_ktx

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import dk.solribex.popsikrelle.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Epoxy controllers built from lambdas, and the padding decoration, on a recycler in a running activity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EpoxyKtxTest {
    /**
     * A minimal model whose id is its text, so texts within one build must differ. The layout
     * parameter lets a test choose which layout an item uses, and so whether the decoration
     * applies to it.
     */
    private class TextModel(val text: String, private val layout: Int = android.R.layout.simple_list_item_1) : EpoxyModel<TextView>() {
        init { id(text) }
        override fun getDefaultLayout() = layout
        override fun bind(view: TextView) { view.text = text }
    }

    /**
     * setup drives the activity to resumed, so the recycler is attached and can be laid out once
     * the looper runs.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val recycler = EpoxyRecyclerView(activity).also { activity.setContentView(it) }

    /**
     * Advances the paused main looper by 100 ms so posted model builds and layout passes run
     * before the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Reads the children in layout order; every model here inflates a TextView root.
     */
    private fun shown() = (0 until recycler.childCount).map { (recycler.getChildAt(it) as TextView).text.toString() }

    @Test
    fun withControllerBuildsModelsOnSetData() {
        // The one-argument form: the lambda builds the models from the data given to setData.
        val one = recycler.withController<List<String>> { data -> data.forEach { TextModel(it).addTo(this) } }
        one.setData(listOf("a", "b"))
        idle()
        assertEquals(listOf("a", "b"), shown())

        // A local helper that adds one model per value, using toString as both text and id.
        fun EpoxyController.texts(vararg texts: Any) = texts.forEach { TextModel(it.toString()).addTo(this) }
        recycler.withController<Int, String> { a, b -> texts(a, b) }.setData(1, "x")
        idle()
        assertEquals(listOf("1", "x"), shown())
        recycler.withController<Int, Int, Int> { a, b, c -> texts(a, b, c) }.setData(1, 2, 3)
        idle()
        assertEquals(listOf("1", "2", "3"), shown())
        // The arguments are reversed here to show that each lambda parameter receives the matching
        // setData argument.
        recycler.withController<Int, Int, Int, Int> { a, b, c, d -> texts(d, c, b, a) }.setData(1, 2, 3, 4)
        idle()
        assertEquals(listOf("4", "3", "2", "1"), shown())
    }

    @Test
    fun simpleControllerAndPaddingForChosenLayouts() {
        val controller = SimpleEpoxyController<List<Int>> { data ->
            data.forEach { TextModel("$it", if (it % 2 == 0) android.R.layout.simple_list_item_1 else android.R.layout.simple_spinner_item).addTo(this) }
        }
        recycler.setController(controller)
        // This decoration is limited to items using simple_list_item_1.
        val padding = VerticalPaddingItemDecoration(R.dimen.content_spacing_small, android.R.layout.simple_list_item_1)
        recycler.addItemDecoration(padding)
        controller.setData(listOf(2, 3))
        idle()
        val margin = activity.resources.getDimensionPixelSize(R.dimen.content_spacing_small)
        // The decoration's effect is read from each child's left and right margins.
        fun sideMargins() = (0 until recycler.childCount).map { (recycler.getChildAt(it).layoutParams as ViewGroup.MarginLayoutParams).let { p -> p.leftMargin to p.rightMargin } }
        assertEquals(listOf("2", "3"), shown())
        // 2 matched the layout and got the margin on both sides; 3 used the spinner layout and
        // kept 0.
        assertEquals(listOf(margin to margin, 0 to 0), sideMargins())

        // With no layouts given, every item gets the padding.
        recycler.removeItemDecoration(padding)
        recycler.addItemDecoration(VerticalPaddingItemDecoration(R.dimen.content_spacing_small))
        // idle lets the relayout run so the new decoration reaches both children.
        idle()
        assertEquals(listOf(margin to margin, margin to margin), sideMargins())
    }
}
