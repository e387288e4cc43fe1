/*
 * Sets up a WebView once, during construction. Scroll bars and scroll-container behaviour follow
 * the flag that the subclass passes. Zoom is always off, and JavaScript and DOM storage are always
 * on.
 */
package dk.solribex.android_ktx

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView

sealed class ThemedWebViewBase(val isWebViewScrollingEnabled: Boolean, context: Context, attrs: AttributeSet?, defStyleAttr: Int) : WebView(context, attrs, defStyleAttr) {

    init {
        // This is safe inside init because constructor properties such as
        // isWebViewScrollingEnabled are assigned before init blocks run.
        setSettings()
    }

    private fun setSettings() {
        isHorizontalScrollBarEnabled = isWebViewScrollingEnabled
        isVerticalScrollBarEnabled = isWebViewScrollingEnabled
        setScrollContainer(isWebViewScrollingEnabled)

        if (!isWebViewScrollingEnabled) {
            // Besides hiding the scroll bars, this also shrinks their size to zero.
            setScrollBarSize(0)
        }

        settings.apply {
            this.loadWithOverviewMode = false
            this.useWideViewPort = true
            this.setSupportZoom(false)
            this.builtInZoomControls = false
            this.cacheMode = WebSettings.LOAD_DEFAULT
            this.domStorageEnabled = true
            this.javaScriptEnabled = true
        }
    }
}
