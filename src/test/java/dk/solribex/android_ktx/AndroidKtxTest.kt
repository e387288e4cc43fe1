/*
 * Checks the plain helpers of android_ktx under Robolectric with the Application class, so no app
 * code starts. Each test gives one group of helpers fixed inputs and asserts the exact outputs.
 * The tests share no state apart from the JVM system properties set by the network check, which it
 * clears in a finally block. Helpers tied to the main looper get that looper idled by hand, so
 * posted work runs before each check.
 */
package dk.solribex.android_ktx

import android.app.Application
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Looper
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.net.InetAddress
import java.net.ServerSocket

/** The plain library calls of android_ktx. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AndroidKtxTest {
    @Test
    fun secondsAsHoursMinutesSeconds() {
        // 9315 seconds splits as 2 × 3600 + 35 × 60 + 15. The formatted form pads each part to two
        // digits and joins the parts with " : ".
        assertEquals("02 : 35 : 15", 9315L.hoursMinutesSecondsFormatted)
        assertEquals(HoursMinutesSeconds(2, 35, 15), 9315L.hoursMinutesSeconds)
        // 12345 seconds is 3 h 25 min 45 s. The max form keeps the hours and raises minutes and
        // seconds to 59.
        assertEquals(HoursMinutesSeconds(3, 59, 59), 12345L.maxHoursMinutesSeconds)
        // A total reaching this value zeroes minutes and seconds; a smaller one leaves them.
        assertEquals(HoursMinutesSeconds(3, 0, 0), 12345L.maxHoursMinutesSeconds(totalSeconds = 12345))
        // A total of 100 lies below the value 12345, so the result is the same as with no total.
        assertEquals(HoursMinutesSeconds(3, 59, 59), 12345L.maxHoursMinutesSeconds(totalSeconds = 100))
        // 125 seconds is 2 min 5 s. With a total of 126, just above the value, the minutes stay
        // and the seconds drop to 0. The next line pins down what happens when the total equals
        // the value.
        assertEquals(HoursMinutesSeconds(0, 2, 0), 125L.minHoursMinutesSeconds(totalSeconds = 126))
        assertEquals(HoursMinutesSeconds(0, 2, 125), 125L.minHoursMinutesSeconds(totalSeconds = 125))
    }

    @Test
    fun strings() {
        // A space goes in before each capital letter after the first one.
        assertEquals("Effect Shinthetic", "EffectShinthetic".toSentence())
        val html = "<b>Hej</b> med dig".fromHtml
        assertEquals("Hej med dig", html.toString())
        assertEquals(1, html.getSpans(0, html.length, StyleSpan::class.java).size)
        // Case is ignored, so "GRIS" matches "Gris" at 6..10 ("Lille " is six characters). The
        // single() on the next line requires exactly one span, so the later "gris" stays unmarked.
        val highlighted = "Lille Gris og gris".highlighting("GRIS", Color.BLUE) as Spanned
        val span = highlighted.getSpans(0, highlighted.length, ForegroundColorSpan::class.java).single()
        assertEquals(Color.BLUE, span.foregroundColor)
        assertEquals(6 to 10, highlighted.getSpanStart(span) to highlighted.getSpanEnd(span))
        // With no colour the text comes back as a Spanned that has no spans of any kind.
        val plain = "Lille".highlighting(null) as Spanned
        assertEquals(0, plain.getSpans(0, plain.length, Any::class.java).size)
        // The digest comes back as uppercase hexadecimal, so the expected string has to be
        // uppercase too.
        assertEquals("A9993E364706816ABA3E25717850C26C9CD0D89D", "abc".hashed())
    }

    @Test
    fun ifLetNeedsValuesAndConditions() {
        // Only the first call's block increments calls. Each later block also increments it, so
        // the final count proves those blocks never ran.
        var calls = 0
        assertEquals(2, ifLet(1) { calls++; it + 1 })
        assertNull(ifLet(1, true, false) { a -> calls++; a })
        assertNull(ifLet(null as Int?) { a -> calls++; a })
        assertEquals("1a", ifLet(1, "a", true) { a, b -> "$a$b" })
        assertNull(ifLet(1, null as String?) { a, b -> calls++; "$a$b" })
        assertEquals(6, ifLet(1, 2, 3) { a, b, c -> a + b + c })
        assertNull(ifLet(1, 2, null as Int?) { a, b, c -> calls++; a + b + c })
        assertEquals(10, ifLet(1, 2, 3, 4, true, true) { a, b, c, d -> a + b + c + d })
        assertNull(ifLet(1, 2, 3, 4, false) { a, b, c, d -> calls++; a + b + c + d })
        // A count of 1 shows that every null value or false condition skipped its block rather
        // than running it and returning null.
        assertEquals(1, calls)
    }

    @Test
    fun mediatorMapsItsSource() {
        val source = MutableLiveData<Int>()
        val mapped = mediatorLiveDataOf(source, "none") { "n$it" }
        // A MediatorLiveData only follows its sources while it has an active observer, so an empty
        // forever-observer is needed before any value is set.
        mapped.observeForever { }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("none", mapped.value)
        source.value = 3
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("n3", mapped.value)
    }

    @Test
    fun cancelledWaitForAnUpdateStopsObserving() {
        val source = MutableLiveData(1)
        // The source never changes after its first value, so the 50 ms timeout cancels the wait.
        // The test checks that cancelling removes the observer the wait added.
        runBlocking { withTimeoutOrNull(50) { source.waitUntilUpdated() } }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(source.hasObservers())
    }

    @Test
    fun transposeBothWays() {
        val rows = arrayOf(arrayOf(1, 2, 3), arrayOf(4, 5, 6))
        val columns = rows.transpose()
        // A 2×3 array becomes 3×2, with each row built from one column.
        assertArrayEquals(arrayOf(arrayOf(1, 4), arrayOf(2, 5), arrayOf(3, 6)), columns)
        assertEquals(listOf(listOf(1, 4), listOf(2, 5), listOf(3, 6)), rows.toList().transpose())
        // Transposing twice gives back the original rows, which checks the list and array forms
        // against each other.
        assertArrayEquals(rows, columns.toList().transpose().toArray())
    }

    @Test
    fun animationEndAndBundleContents() {
        var ended: Animation? = null
        // The duration is 10 ms. With startTime 0, time 5 lies inside the run and time 20 lies
        // past its end.
        val animation = AlphaAnimation(0f, 1f).apply { duration = 10 }.doOnEnd { ended = it }
        animation.initialize(1, 1, 1, 1)
        animation.startTime = 0
        // Halfway through, the end callback must not have fired yet.
        animation.getTransformation(5, Transformation())
        assertNull(ended)
        // Past the end, the callback receives the animation itself.
        animation.getTransformation(20, Transformation())
        assertSame(animation, ended)

        Bundle().apply { putInt("age", 3) }.printContents()
        // Robolectric's ShadowLog keeps the printed message under the tag BUNDLE, one "Entry< Key:
        // …, Value: … >" line per key.
        assertEquals("Bundle<\nEntry< Key: age, Value: 3 >\n>", ShadowLog.getLogsForTag("BUNDLE").single().msg)
    }

    @Test
    fun internetCheckConnectsToTheSetHost() {
        // Port 0 lets the system pick a free port, and binding to loopback keeps the check off the
        // real network.
        val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        System.setProperty("networkutil.host", "127.0.0.1")
        System.setProperty("networkutil.port", server.localPort.toString())
        try {
            // The two properties point NetworkUtil at the local server socket, so a connection
            // there counts as online.
            assertTrue(NetworkUtil.isInternetAvailable())
            server.close()
            // Once the socket is closed, the connection fails and the check reports offline.
            assertFalse(NetworkUtil.isInternetAvailable())
        } finally {
            // Closing the socket again here is harmless. Clearing the properties stops them
            // leaking into tests that run later in the same JVM.
            server.close()
            System.clearProperty("networkutil.host")
            System.clearProperty("networkutil.port")
        }
    }

    @Test
    fun typefaceSpan() {
        val bold = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        val paint = TextPaint().apply { typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC) }
        // The paint starts bold-italic. The span sets a bold typeface and a size of 30.
        CustomTypefaceSpan("sans", bold, 30).updateDrawState(paint)
        // Bold lacks the italic the paint asked for, so the italic is faked with a skew of -0.25.
        // Bold itself is present, so no fake bold is set.
        assertEquals(-0.25f, paint.textSkewX, 0f)
        assertFalse(paint.isFakeBoldText)
        assertEquals(30f, paint.textSize, 0f)
        assertSame(bold, paint.typeface)
    }
}
