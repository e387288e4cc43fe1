package dk.solribex.android_ktx

/**
 * Returns a transposed version of the array.
 */
inline fun <reified T> Array<Array<T>>.transpose(): Array<Array<T>> {
    // Width comes from the first row. An empty outer array throws, and so does a row shorter than
    // the first. A 2×3 input gives 3×2.
    val length = this[0].size
    return Array(length) { i -> Array(this.size) { j -> this[j][i] } }
}

/**
 * Returns an Array<Array<T>> representation of the two-dimensional List.
 */
inline fun <reified T> List<List<T>>.toArray(): Array<Array<T>> = this.map { it.toTypedArray() }.toTypedArray()

/**
 * Returns a List<List<T>> representation of the two-dimensional array.
 */
fun <T> Array<Array<T>>.toList(): List<List<T>> = this.map { it.toList() }.toList()

/**
 * Returns a transposed version of the List.
 */
fun <T> List<List<T>>.transpose(): List<List<T>> {
    // Same rule as the Array version: the first row sets the width.
    val length = this[0].size
    return (0 until length).map { i -> this.map { it[i] } }
}
