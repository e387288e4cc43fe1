/*
 * Carries the finding-game screen's single required "game" string through a navigation Bundle.
 * toBundle writes it under the key "game", and fromBundle reads it back from that key. fromBundle
 * fails when the key is absent.
 */
package dk.solribex.popsikrelle.feature.findingGame

import android.os.Bundle
import androidx.navigation.NavArgs

data class FindingGameFragmentArgs(
    val game: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("game", this.game)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FindingGameFragmentArgs {
            // Points the bundle at this class's loader before any value is read from it.
            bundle.classLoader = FindingGameFragmentArgs::class.java.classLoader
            val __game : String?
            if (bundle.containsKey("game")) {
                __game = bundle.getString("game")
                // A key that is present but holds null is rejected like a missing key, so the
                // constructor always gets a non-null string.
                if (__game == null) {
                    throw IllegalArgumentException("Argument \"game\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"game\" is missing and does not have an android:defaultValue")
            }
            return FindingGameFragmentArgs(__game)
        }
    }
}
