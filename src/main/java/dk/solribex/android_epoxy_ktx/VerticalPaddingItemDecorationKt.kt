@file:JvmName("VerticalPaddingItemDecorationKt")

package dk.solribex.android_epoxy_ktx

/**
 * Sentinel meaning every view type. It is compared by content, so passing just -1 also selects all
 * items.
 */
val emptyModelLayoutRes = intArrayOf(-1)
