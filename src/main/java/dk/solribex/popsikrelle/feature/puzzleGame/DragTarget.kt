package dk.solribex.popsikrelle.feature.puzzleGame

/**
 * The area a brick must be dropped in, in scene units: lower-left corner (x, y) and the size the
 * brick takes once it is placed there.
 */
data class DragTarget(
    val x: Float,
    val y: Float,
    val width: Float,
    val height: Float
)
