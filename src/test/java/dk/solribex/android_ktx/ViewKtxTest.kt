/*
 * Tests the android_ktx view helpers, binding adapters and pager adapters on real views created
 * from one FragmentActivity. Some checks use a view given fixed 100×50 bounds with no window.
 * Others place the view in the activity's content, because radii taken from the height, reveals
 * and chips need a laid-out, attached view. The outline helper reads back whatever outline
 * provider a helper installed, as a rect and radius pair. Results that depend on posted work,
 * layout or running animations are read only after the main looper has been advanced.
 */
package dk.solribex.android_ktx

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import dk.solribex.android_ktx.setProgress as animateProgress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** View helpers, binding adapters and pager adapters of android_ktx, on views in a running activity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewKtxTest {
    /**
     * The activity gets a MaterialComponents theme because Material widgets built from it, such as
     * Chip and TabLayout, need that theme when they are created.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        .apply { setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light) }

    /**
     * Advances the main looper by 100 ms so layout passes and posted work run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Gives a view 100×50 bounds without attaching it to any window.
     */
    private fun laidOut(view: View = View(activity)) = view.apply { layout(0, 0, 100, 50) }

    /**
     * Asks the view's outline provider for its outline and returns the rect and radius, so
     * rounding can be compared as one pair.
     */
    private fun outline(view: View) = Outline().also { view.outlineProvider.getOutline(view, it) }
        .let { Rect().apply { it.getRect(this) } to it.radius }

    @Test
    fun roundingByCorner() {
        // Each one-sided rounding pushes the opposite edge out by the radius. The rounded corners
        // on that edge fall outside the view, so only the chosen side's corners show as round.
        val view = laidOut()
        view.roundCorners(CornerRounding.All(16))
        assertEquals(Rect(0, 0, 100, 50) to 16f, outline(view))
        assertTrue(view.clipToOutline)
        view.roundCorners(CornerRounding.Top(16))
        // Top keeps the top edge and moves the bottom from 50 to 50 + 16 = 66.
        assertEquals(Rect(0, 0, 100, 66) to 16f, outline(view))
        view.roundCorners(CornerRounding.Bottom(16))
        // Bottom moves the top edge up to -16 and keeps the bottom at 50.
        assertEquals(Rect(0, -16, 100, 50) to 16f, outline(view))
        view.roundCorners(CornerRounding.Left(16))
        // Left moves the right edge from 100 to 116.
        assertEquals(Rect(0, 0, 116, 50) to 16f, outline(view))
        view.roundCorners(CornerRounding.Right(16))
        // Right moves the left edge to -16.
        assertEquals(Rect(-16, 0, 100, 50) to 16f, outline(view))
    }

    @Test
    fun setRoundRadiusAndCorners() {
        val view = laidOut()
        // Without a radius only Corners.All is accepted, rounding to half the height.
        view.setRound(null, Corners.All)
        // Half of the 50 px height gives the radius of 25.
        assertEquals(Rect(0, 0, 100, 50) to 25f, outline(view))
        // With no radius, both no corners and one-sided corners are rejected with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { view.setRound(null, null) }
        assertThrows(IllegalArgumentException::class.java) { view.setRound(null, Corners.Top) }
        // A radius without corners rounds all corners, truncated.
        view.setRound(7.9f, null)
        // The radius 7.9 becomes 7, not 8.
        assertEquals(Rect(0, 0, 100, 50) to 7f, outline(view))
        view.setRound(7.9f, Corners.Left)
        // Left keeps the truncated radius and moves the right edge to 100 + 7 = 107.
        assertEquals(Rect(0, 0, 107, 50) to 7f, outline(view))
    }

    @Test
    fun bordersMarginsAndReveal() {
        // With an explicit radius of 5, the border drawable uses it directly, even on a view
        // without a window.
        val view = laidOut()
        view.backgroundBorder(Color.WHITE, Color.RED, 2, 5)
        assertEquals(5f, (view.background as GradientDrawable).cornerRadius, 0f)
        val pill = View(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(pill, ViewGroup.MarginLayoutParams(100, 40)) })
        idle()
        // Without a radius the corner radius comes from the height, so the pill is laid out first
        // and the looper is idled again after the call. 40 px gives 20.
        pill.backgroundBorder(Color.WHITE, Color.RED, 2)
        idle()
        assertEquals(20f, (pill.background as GradientDrawable).cornerRadius, 0f)

        // The pill was added with MarginLayoutParams, so setMargins has parameters it can write
        // all four margins into.
        pill.setMargins(1, 2, 3, 4)
        val params = pill.layoutParams as ViewGroup.MarginLayoutParams
        assertEquals(listOf(1, 2, 3, 4), listOf(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin))

        pill.visibility = View.INVISIBLE
        // The reveal in turns the invisible pill visible.
        pill.animateCircularRevealIn()
        idle()
        assertEquals(View.VISIBLE, pill.visibility)
        pill.animateCircularRevealOut()
        // One second of looper time lets the reveal out finish, after which the pill is invisible
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.INVISIBLE, pill.visibility)
    }

    @Test
    fun roundWithBorderInAWindowClipsAndBordersAlike() {
        val view = View(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(view, ViewGroup.LayoutParams(100, 40)) })
        idle()
        // With no radius and a 40 px high view in a window, both the clip outline and the border
        // take 40 / 2 = 20. The checks below show that the two agree and that the stroke keeps the
        // given colour and width.
        view.round(null, Color.RED, 2)
        idle()
        assertEquals(Rect(0, 0, 100, 40) to 20f, outline(view))
        assertTrue(view.clipToOutline)
        val border = view.background as GradientDrawable
        assertEquals(20f, border.cornerRadius, 0f)
        assertEquals(Color.RED to 2, shadowOf(border).strokeColor to shadowOf(border).strokeWidth)
    }

    @Test
    fun bindingAdapters() {
        val view = View(activity)
        // false maps to GONE, not INVISIBLE.
        view.setVisibility(false)
        assertEquals(View.GONE, view.visibility)
        view.backgroundColorFromString("#FF0000")
        assertEquals(Color.RED, (view.background as ColorDrawable).color)
        // A null selection leaves the view unselected.
        view.setSelected(null)
        assertFalse(view.isSelected)

        val text = TextView(activity)
        text.setTextFromHtml("<i>Hej</i>")
        assertEquals("Hej", text.text.toString())
        // compoundDrawables[0] is the left slot, which is the start slot in a left-to-right
        // layout.
        text.setDrawableStart(android.R.drawable.star_on)
        assertTrue(text.compoundDrawables[0] != null)

        val web = WebView(activity)
        web.setWebviewContent("<p>Hej</p>", "https://example.invalid/")
        // Robolectric's WebView shadow records both the HTML data and the URL that were passed in.
        assertEquals("<p>Hej</p>", shadowOf(web).lastLoadData.data)
        assertEquals("https://example.invalid/", shadowOf(web).lastLoadedUrl)

        val seekBar = SeekBar(activity).apply { max = 200 }
        // The extension is imported under another name because SeekBar's own setProgress member
        // would otherwise win over it. One second of looper time lets the progress reach 150, and
        // the max of 200 stays as it was.
        seekBar.animateProgress(150)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(200 to 150, seekBar.max to seekBar.progress)

        val spinner = Spinner(activity)
        val listener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {}
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // The selected value "b" becomes position 1 among the three entries, and the listener is
        // set as the same object.
        spinner.setSpinnerValues("b", listOf("a", "b", "c"), listener)
        assertEquals(3 to 1, spinner.adapter.count to spinner.selectedItemPosition)
        assertTrue(spinner.onItemSelectedListener === listener)
    }

    @Test
    fun chipsReportTheirClicks() {
        val group = ChipGroup(activity)
        activity.setContentView(group)
        idle()
        val clicked = mutableListOf<String>()
        group.setChips(listOf("a", "b", "c"), object : OnChipClickedListener {
            override fun onChipClicked(chipText: String) { clicked += chipText }
        }, "b", android.R.color.white, android.R.color.black, null, null)
        idle()
        val chips = (0 until group.childCount).map { group.getChildAt(it) as Chip }
        assertEquals(listOf("a", "b", "c"), chips.map { it.text.toString() })
        assertEquals(Color.BLACK, chips[1].chipBackgroundColor!!.defaultColor)
        // A click reports the chip's text to the listener.
        chips[1].performClick()
        assertEquals(listOf("b"), clicked)
        // A null list removes every chip.
        group.setChips(null, null, null, null, null, null, null)
        assertEquals(0, group.childCount)
    }

    @Test
    fun chipTextTakesTheNamedColour() {
        val group = ChipGroup(activity)
        activity.setContentView(group)
        idle()
        // The last argument is a colour resource that chip text is resolved through, via the
        // activity's getColor.
        group.setChips(listOf("a"), null, null, null, null, null, android.R.color.holo_red_dark)
        idle()
        assertEquals(activity.getColor(android.R.color.holo_red_dark), (group.getChildAt(0) as Chip).currentTextColor)
    }

    @Test
    fun pagersShowTheirFragmentsAndTitles() {
        val host = Fragment()
        // The host fragment is committed first, so pager adapters built on it have an attached
        // fragment to work from.
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val pager2 = ViewPager2(activity)
        pager2.withFragments(host, Fragment::class.java, Fragment::class.java)
        val tabs = TabLayout(activity)
        // The titles go to the tabs in pager order.
        pager2.withTitles(tabs, "Videoer", "Spil")
        assertEquals(listOf("Videoer", "Spil"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        assertTrue((pager2.adapter as SimpleViewPager2FragmentAdapter).createFragment(1) is Fragment)

        val pager = ViewPager(activity)
        // Each class is paired with its page title. The adapter counts the pairs and creates
        // fragments from their classes.
        pager.withFragments(host, Fragment::class.java to "En", Fragment::class.java to "To")
        val adapter = pager.adapter as SimpleViewPagerFragmentAdapter
        assertEquals(2, adapter.count)
        assertEquals("To", adapter.getPageTitle(1))
        assertTrue(adapter.getItem(0) is Fragment)
    }
}
