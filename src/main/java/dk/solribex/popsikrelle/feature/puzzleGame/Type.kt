/*
 * Enumerates three puzzle game element kinds: background, brick and button.
 */
package dk.solribex.popsikrelle.feature.puzzleGame

enum class Type {
    BACKGROUND, BRICK, BUTTON
}
