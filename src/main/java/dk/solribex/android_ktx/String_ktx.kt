package dk.solribex.android_ktx

import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

/**
 * Format a CamelCase String as a capitalized sentence
 *
 * Ex: EffectShinthetic -> Effect Shinthetic
 */
fun String.toSentence() = this[0].titlecaseChar() +
        this.substring(1).replace("([A-Z])".toRegex(), " $0")

/**
 * Convert [this] HTML formatted String to [Spanned].
 * Deprecation of [Html.fromHtml] call handled.
 */
@Suppress("DEPRECATION")
val String.fromHtml: Spanned get() =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    else Html.fromHtml(this)

/**
 * Make [match] in [this] highlighted
 * @param match substring to highlight
 * @param color color of highlight.
 */
fun String.highlighting(match: String?, @ColorInt color: Int = Color.RED): CharSequence =
    if (!match.isNullOrEmpty() && this.contains(match, ignoreCase = true)) {
        SpannableString(this).apply {
            // Start and end come from the first case-insensitive match only; later occurrences
            // stay uncoloured.
            setSpan(
                ForegroundColorSpan(color),
                indexOf(match, 0, ignoreCase = true),
                indexOf(match, 0, ignoreCase = true) + match.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
    } else {
        // A null, empty or absent match still returns a new SpannableString, so both branches give
        // the same type.
        SpannableString(this)
    }
