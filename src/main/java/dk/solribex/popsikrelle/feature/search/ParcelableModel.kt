/*
 * Declares an empty open base class that models can extend.
 */
package dk.solribex.popsikrelle.feature.search

open class ParcelableModel
