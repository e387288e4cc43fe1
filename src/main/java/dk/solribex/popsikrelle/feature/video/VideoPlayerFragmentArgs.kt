/*
 * Carries one nullable "video" string for the video player screen and converts it to and from a
 * Bundle under that key.
 */
package dk.solribex.popsikrelle.feature.video

import android.os.Bundle

import androidx.navigation.NavArgs

data class VideoPlayerFragmentArgs(
    val video: String? = ""
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("video", this.video)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoPlayerFragmentArgs {
            bundle.classLoader = VideoPlayerFragmentArgs::class.java.classLoader
            return VideoPlayerFragmentArgs(
                if (bundle.containsKey("video")) {
                    bundle.getString("video")
                } else {
                    ""
                }
            )
        }
    }
}
