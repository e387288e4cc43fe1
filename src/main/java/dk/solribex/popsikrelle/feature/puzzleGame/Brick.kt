/*
 * Builds a draggable GameObject that must have a DragTarget and, unless told otherwise, starts not
 * dragging, not in place, not in play and without a start position.
 */
package dk.solribex.popsikrelle.feature.puzzleGame

import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.math.Rectangle

class Brick(
    texture: Texture,
    type: Type,
    rectangle: Rectangle,
    dragTarget: DragTarget,
    isDragging: Boolean = false,
    isInPlace: Boolean = false,
    isInPlay: Boolean = false,
    startPosition: Rectangle? = null
) : GameObject(
    texture = texture,
    type = type,
    rectangle = rectangle,
    dragTarget = dragTarget,
    isDragging = isDragging,
    isInPlace = isInPlace,
    isInPlay = isInPlay,
    startPosition = startPosition
)
