/*
 * Logs every key and value of a bundle at debug level under tag BUNDLE, inside Bundle< ... >, with
 * the entries separated by a comma and a newline.
 */
package dk.solribex.android_ktx

import android.os.Bundle
import android.util.Log

/**
 * Print the contents of a bundle.
 */
fun Bundle.printContents() {
    Log.d(
        "BUNDLE",
        StringBuilder().apply {
            append("Bundle<\n")
            append(
                this@printContents.keySet().map { key ->
                    "Entry< Key: $key, Value: ${this@printContents.get(key)} >"
                }.joinToString(",\n")
            )
            append("\n>")
        }.toString()
    )
}
