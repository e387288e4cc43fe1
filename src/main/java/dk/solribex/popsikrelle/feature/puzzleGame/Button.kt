/*
 * Builds a GameObject from a texture, type and bounds, with every drag and placement field null,
 * the same way BackgroundImage does.
 */
package dk.solribex.popsikrelle.feature.puzzleGame

import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.math.Rectangle

class Button(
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
