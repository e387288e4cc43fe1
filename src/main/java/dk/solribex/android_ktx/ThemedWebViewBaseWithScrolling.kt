package dk.solribex.android_ktx

import android.content.Context
import android.util.AttributeSet

/**
 * Class extending WebView to add specific settings
 */
open class ThemedWebViewBaseWithScrolling @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ThemedWebViewBase(true, context, attrs, defStyleAttr)
