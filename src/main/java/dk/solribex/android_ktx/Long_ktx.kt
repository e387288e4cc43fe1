package dk.solribex.android_ktx

import kotlin.math.min

/**
 * Get hours, minutes and seconds ([HoursMinutesSeconds]) from [this] seconds. Seconds < 60
 *
 * Ex: [this] = 9315s will return HoursMinutesSeconds(2, 35, 15s)
 */
val Long.hoursMinutesSeconds
    get() = HoursMinutesSeconds(
        hours = (this / 3600).toInt(),
        minutes = ((this % 3600) / 60).toInt(),
        seconds = (this % 60).toInt()
    )

/**
 * Get formatted string of hours, minutes and seconds from [this] seconds. Seconds < 60
 *
 * Ex: [this] = 9315s will return "02 : 35 : 15"
 */
val Long.hoursMinutesSecondsFormatted: String get() =
    with (this.hoursMinutesSeconds) {
        // Each field is zero-padded to at least two digits using the default locale. Hours above
        // 99 are not cut, so 360000s gives "100 : 00 : 00". Negative input gives negative fields,
        // e.g. -75s gives 0, -1 and -15, printed as "00 : -1 : -15".
        String.format("%02d : %02d : %02d", hours, minutes, seconds)
    }

/**
 * Get [HoursMinutesSeconds] from [this] seconds. Minutes < 60
 * Makes the assumption that [this] is always the biggest length
 * and that all HoursMinutesSeconds components can be maxed
 *
 * @see [maxHoursMinutesSeconds(Long)] that provides a way to add another measurement to set maximums from
 *
 * Ex: [this] = 12345s will return HoursMinutesSeconds(3, 59, 59)
 */
val Long.maxHoursMinutesSeconds
    get() = HoursMinutesSeconds(
        hours = (this / 3600).toInt(),
        minutes = (min((this / 60) - 1, 59)).toInt(),
        seconds = (min(this, 59)).toInt()
    )

/**
 * Get [HoursMinutesSeconds] from [this] seconds. Minutes < 60
 * Can take a [totalSeconds] value to signal a combination with other [HoursMinutesSeconds] values
 * which should be used when a max hours or minutes is reached in this value, but not the combined value
 *
 * Ex: [this] = 12345s will return HoursMinutesSeconds(3, 59, 59)
 *
 */
fun Long.maxHoursMinutesSeconds(totalSeconds: Long? = null) =
    HoursMinutesSeconds(
        hours = (this / 3600).toInt(),
        minutes = if (totalSeconds != null && totalSeconds >= this) 0 else (min((this / 60) - 1, 59)).toInt(),
        seconds = if (totalSeconds != null && totalSeconds >= this) 0 else (min(this, 59)).toInt()
    )

/**
 * Get [HoursMinutesSeconds] from [this] seconds provided
 *
 * The seconds value is 0 when [totalSeconds] is greater than [this]
 *
 */
fun Long.minHoursMinutesSeconds(totalSeconds: Long? = null) =
    HoursMinutesSeconds(
        hours = (this / 3600).toInt(),
        minutes = (this / 60).toInt(),
        seconds = if (totalSeconds != null && totalSeconds > this) 0 else this.toInt()
    )
