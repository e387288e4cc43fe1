/*
 * Pairs a FindBrick with a mutable disabled flag that starts as false.
 */
package dk.solribex.popsikrelle.feature.findingGame

import dk.solribex.popsikrelle.models.FindBrick

data class FindingGameOption(
    val brick: FindBrick,
    var disabled: Boolean = false
)
