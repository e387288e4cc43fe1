package dk.solribex.android_ktx

import android.content.res.Resources

/**
 * [this] density-independent pixels in pixels of the display, e.g. 4.dp = 12 at density 3.
 */
val Int.dp: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()
