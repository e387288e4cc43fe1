package dk.solribex.android_ktx

import java.security.MessageDigest

/**
 * Create a SHA-1 hash of [this] String, formatted as an upper case hexadecimal String
 *
 * @return SHA-1 hashed [this] as an upper case hexadecimal String
 *
 */
fun String.hashed(): String {
    // Each byte is formatted as exactly two upper case hex digits, so the 20-byte SHA-1 result
    // gives 40 characters.
    val digest = MessageDigest.getInstance("SHA-1")
    val hash = digest.digest(this.toByteArray(charset("UTF-8")))

    val hexString = StringBuilder()

    hash.forEach {
        hexString.append("%02X".format(it))
    }

    return hexString.toString()
}
