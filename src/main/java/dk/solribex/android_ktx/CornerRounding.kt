package dk.solribex.android_ktx

/**
 * Corners to round with their radius in pixels; see [roundCorners].
 */
sealed class CornerRounding(val radius: Int) {
    class All(radius: Int) : CornerRounding(radius)
    class Left(radius: Int) : CornerRounding(radius)
    class Right(radius: Int) : CornerRounding(radius)
    class Top(radius: Int) : CornerRounding(radius)
    class Bottom(radius: Int) : CornerRounding(radius)
}
