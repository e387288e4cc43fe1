package `j$`.time

import `j$`.time.temporal.ChronoField
import `j$`.time.temporal.ChronoUnit
import `j$`.time.temporal.UnsupportedTemporalTypeException
import `j$`.time.temporal.`_$$Lambda$TemporalQueries$Xf4hY1_wLoub8KCr5BIDpbvPr7Q`
import `j$`.time.temporal.`_$$Lambda$TemporalQueries$j5Q0_wjZRU0R6ytKRwFaU7380LE`
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class InstantTest {
    private val min = -31557014167219200L
    private val max = 31556889864403199L

    @Test
    fun isoTextAndMillis() {
        val instant = Instant.ofEpochMilli(-1)
        assertEquals("1969-12-31T23:59:59.999Z", instant.toString())
        assertEquals(-1L, instant.toEpochMilli())
        assertEquals("1970-01-01T00:00:02.500Z", Instant.ofEpochMilli(2500).toString())
        val now = Instant.now().toEpochMilli()
        assertTrue(Math.abs(now - System.currentTimeMillis()) < 5000)
    }

    @Test
    fun nanosAreNormalised() {
        assertEquals(9L, Instant.ofEpochSecond(10, -1).epochSecond)
        assertEquals(999_999_999, Instant.ofEpochSecond(10, -1).nano)
        assertEquals(Instant.ofEpochSecond(2, 500_000_000), Instant.ofEpochSecond(0, 2_500_000_000))
        assertSame(Instant.EPOCH, Instant.ofEpochSecond(1, -1_000_000_000))
        assertEquals(Instant.ofEpochSecond(1, 100_000_000), Instant.ofEpochSecond(0, 900_000_000).plus(200, ChronoUnit.MILLIS))
    }

    @Test
    fun bounds() {
        assertEquals("-1000000000-01-01T00:00:00Z", Instant.ofEpochSecond(min).toString())
        assertEquals("+1000000000-12-31T23:59:59.999999999Z", Instant.ofEpochSecond(max, 999_999_999).toString())
        assertThrows(DateTimeException::class.java) { Instant.ofEpochSecond(max, 1_000_000_000) }
        assertThrows(DateTimeException::class.java) { Instant.ofEpochSecond(min - 1) }
        assertThrows(DateTimeException::class.java) { Instant.ofEpochSecond(max).plus(1, ChronoUnit.SECONDS) }
        assertThrows(ArithmeticException::class.java) { Instant.EPOCH.plus(Long.MAX_VALUE, ChronoUnit.DAYS) }
    }

    @Test
    fun arithmeticByUnit() {
        val epoch = Instant.EPOCH
        assertEquals(Instant.ofEpochSecond(2, 500_000_000), epoch.plus(2_500_000, ChronoUnit.MICROS))
        assertEquals(Instant.ofEpochSecond(-1, 999_999_000), epoch.plus(-1, ChronoUnit.MICROS))
        assertEquals(Instant.ofEpochSecond(0, 7), epoch.plus(7, ChronoUnit.NANOS))
        assertEquals(120L, (epoch.plus(2, ChronoUnit.MINUTES) as Instant).epochSecond)
        assertEquals(7200L, (epoch.plus(2, ChronoUnit.HOURS) as Instant).epochSecond)
        assertEquals(43200L, (epoch.plus(1, ChronoUnit.HALF_DAYS) as Instant).epochSecond)
        assertEquals(-86400L, (epoch.plus(-1, ChronoUnit.DAYS) as Instant).epochSecond)
        assertSame(epoch, epoch.plus(0, ChronoUnit.SECONDS))
        assertThrows(UnsupportedTemporalTypeException::class.java) { epoch.plus(1, ChronoUnit.WEEKS) }
    }

    @Test
    fun fieldsAndQueries() {
        val instant = Instant.ofEpochSecond(5, 123_456_789)
        assertEquals(123_456_789, instant.get(ChronoField.NANO_OF_SECOND))
        assertEquals(123_456, instant.get(ChronoField.MICRO_OF_SECOND))
        assertEquals(123L, instant.getLong(ChronoField.MILLI_OF_SECOND))
        assertEquals(5L, instant.getLong(ChronoField.INSTANT_SECONDS))
        assertThrows(DateTimeException::class.java) { instant.get(ChronoField.INSTANT_SECONDS) }
        assertThrows(UnsupportedTemporalTypeException::class.java) { instant.getLong(ChronoField.YEAR) }
        assertTrue(instant.isSupported(ChronoField.MILLI_OF_SECOND) && !instant.isSupported(ChronoField.YEAR))
        assertEquals(Instant.ofEpochSecond(5, 7_000), instant.with(ChronoField.MICRO_OF_SECOND, 7))
        assertEquals(Instant.ofEpochSecond(9, 123_456_789), instant.with(ChronoField.INSTANT_SECONDS, 9))
        assertSame(instant, instant.with(ChronoField.NANO_OF_SECOND, 123_456_789))
        assertThrows(DateTimeException::class.java) { instant.with(ChronoField.NANO_OF_SECOND, 1_000_000_000) }
        assertThrows(UnsupportedTemporalTypeException::class.java) { instant.with(ChronoField.DAY_OF_MONTH, 1) }
        assertEquals(ChronoUnit.NANOS, instant.query(`_$$Lambda$TemporalQueries$Xf4hY1_wLoub8KCr5BIDpbvPr7Q`.INSTANCE))
        assertNull(instant.query(`_$$Lambda$TemporalQueries$j5Q0_wjZRU0R6ytKRwFaU7380LE`.INSTANCE))
        assertSame(instant, Instant.from(instant))
        assertEquals(instant, instant.adjustInto(Instant.EPOCH))
    }

    @Test
    fun withHandsTheAdjustmentToTheAdjuster() {
        val other = Instant.ofEpochSecond(7, 8)
        assertEquals(other, Instant.EPOCH.with(other))
    }

    @Test
    fun comparison() {
        val a = Instant.ofEpochSecond(1, 5)
        val b = Instant.ofEpochSecond(1, 6)
        assertTrue(a < b && b > a && Instant.ofEpochSecond(0, 999_999_999) < a)
        assertEquals(0, a.compareTo(Instant.ofEpochMilli(1000).plus(5, ChronoUnit.NANOS)))
        assertTrue(a == Instant.ofEpochSecond(0, 1_000_000_005) && a.hashCode() == Instant.ofEpochSecond(0, 1_000_000_005).hashCode())
        assertTrue(a != b)
    }
}
