/*
 * Wraps a texture, type and rectangle as a GameObject with every drag and placement field left
 * null, so it only draws.
 */
package dk.solribex.popsikrelle.feature.puzzleGame

import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.math.Rectangle

class BackgroundImage(
    texture: Texture,
    type: Type,
    rectangle: Rectangle
) : GameObject(
    texture = texture,
    type = type,
    rectangle = rectangle,
    dragTarget = null,
    isDragging = null,
    isInPlace = null,
    isInPlay = null,
    startPosition = null
)
