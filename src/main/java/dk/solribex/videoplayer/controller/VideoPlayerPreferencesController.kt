package dk.solribex.videoplayer.controller

import android.content.Context
import android.content.SharedPreferences

/**
 * A script for persisting user-preferences like subtitles preference and quality preferences.
 */
internal object VideoPlayerPreferencesController {
    private const val VIDEO_PLAYER_PREFERENCES_KEY =
        "VideoPlayerPreferencesController.VIDEO_PLAYER_PREFERENCES_KEY"
    private const val VIDEO_PLAYER_SUBTITLES_KEY =
        "VideoPlayerPreferencesController.VIDEO_PLAYER_SUBTITLE_KEY"
    private const val VIDEO_PLAYER_QUALITY_WIDTH_KEY =
        "VideoPlayerPreferencesController.VIDEO_PLAYER_QUALITY_WIDTH_KEY"
    private const val VIDEO_PLAYER_QUALITY_HEIGHT_KEY =
        "VideoPlayerPreferencesController.VIDEO_PLAYER_QUALITY_HEIGHT_KEY"
    /**
     * Set only by initialize(); any read or write before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var prefs: SharedPreferences

    /**
     * Initialises the VideoPlayerPreferencesController. This has to be called **before** any other calls to the VideoPlayerPreferencesContoller can be made.
     *
     * @param context The context in which to initialise the class
     */
    internal fun initialize(context: Context) {
        prefs = context.getSharedPreferences(
            VIDEO_PLAYER_PREFERENCES_KEY,
            Context.MODE_PRIVATE
        )
    }

    /**
     * Sets the preferred language for subtitles.
     *
     * @param language The language for which to save the preference
     */
    internal fun setPreferredSubtitleLanguage(language: String) {
        val editor = prefs.edit()
        editor.putString(VIDEO_PLAYER_SUBTITLES_KEY, language)
        // commit() writes to disk synchronously on the calling thread, so the value is persisted
        // before this returns.
        editor.commit()
    }

    /**
     * Gets the preferred language for subtitles.
     *
     * @return The preferred subtitle language, or an empty string if none is saved
     */
    internal fun getPreferredSubtitleLanguage(): String {
        // A missing key maps to an empty string, so callers see "" rather than null when no
        // language was saved.
        return prefs.getString(VIDEO_PLAYER_SUBTITLES_KEY, null) ?: ""
    }

    /**
     * Sets the preferred max video-width and video-height
     *
     * @param width the video width
     * @param height the video height
     */
    internal fun setPreferredMaxQuality(width: Int, height: Int) {
        val editor = prefs.edit()
        // Width and height go into one edit and one commit, so they are stored together.
        editor.putInt(VIDEO_PLAYER_QUALITY_WIDTH_KEY, width)
        editor.putInt(VIDEO_PLAYER_QUALITY_HEIGHT_KEY, height)
        editor.commit()
    }

    /**
     * Gets the preferred max video-width and video-height
     *
     * @return A pair with the first index being the video width and the second index being the video height
     */
    internal fun getPreferredMaxQuality(): Pair<Int, Int> {
        // With nothing saved, both limits default to Int.MAX_VALUE, meaning no cap on quality.
        val width = prefs.getInt(VIDEO_PLAYER_QUALITY_WIDTH_KEY, Int.MAX_VALUE)
        val height = prefs.getInt(VIDEO_PLAYER_QUALITY_HEIGHT_KEY, Int.MAX_VALUE)
        return Pair(width, height)
    }
}
