/*
 * Exposes a mutable string id; AlgoliaItem implements it through objectID.
 */
package dk.solribex.popsikrelle.feature.search

interface HasId {
    var id: String
}
