package dk.solribex.android_ktx

/**
 * Data class to hold an Int hours, minues and seconds
 * @param hours number of hours
 * @param minutes number of minutes passed the last full hour
 * @param seconds number of seconds passed the last full minute
 */
data class HoursMinutesSeconds(val hours: Int, val minutes: Int, val seconds: Int)
