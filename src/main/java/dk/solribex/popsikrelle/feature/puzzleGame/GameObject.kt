/*
 * Holds a texture, the rectangle it is drawn in and optional puzzle state, draws it through a
 * SpriteBatch and moves it by centring that rectangle on a point. The state fields stay null for
 * objects that are never dragged.
 */
package dk.solribex.popsikrelle.feature.puzzleGame

import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.SpriteBatch
import com.badlogic.gdx.math.Rectangle
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.math.Vector3

open class GameObject(
    var texture: Texture,
    val type: Type? = null,
    var rectangle: Rectangle,
    val dragTarget: DragTarget? = null,
    var isDragging: Boolean? = null,
    var isInPlace: Boolean? = null,
    var isInPlay: Boolean? = null,
    var startPosition: Rectangle? = null
) {

    open fun render(batch: SpriteBatch) {
        batch.draw(texture, rectangle.x, rectangle.y, rectangle.width, rectangle.height)
    }

    // Centers the rectangle on the given point
    private fun setPosition(vector2: Vector2) {
        // Example: a 100x50 rectangle centred on (300, 200) gets x 250 and y 175.
        rectangle.setPosition(
            vector2.x - (rectangle.width / 2f),
            vector2.y - (rectangle.height / 2f)
        )
    }

    fun setPosition(vector3: Vector3) {
        setPosition(Vector2(vector3.x, vector3.y))
    }

    /**
     * Only x and y are used, so the result is the same as setPosition and z is dropped.
     */
    fun setFinalPosition(vector3: Vector3) {
        setPosition(Vector2(vector3.x, vector3.y))
    }
}
