package dk.solribex.android_ktx

/**
 * Which corners of a view the "app:corners" binding rounds; see [setRound].
 */
enum class Corners { All, Left, Right, Top, Bottom }
