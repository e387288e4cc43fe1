/*
 * Answers WebView requests whose URL names a PNG or JPEG file by fetching the image through Glide,
 * re-encoding the bitmap in the same format at quality 100 and handing the bytes back as the
 * response. Every other request, and every failed load, falls through to the default WebViewClient
 * handling.
 */
package dk.solribex.android_glide_ktx

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.URLConnection
import java.net.URLDecoder

/**
 * Serves PNG and JPEG images requested by a WebView through Glide and its disk cache.
 * */
open class GlideWebViewClient(private val context: Context) : WebViewClient() {
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // The type is guessed from the URL's file name alone; a null request yields the string
        // "null", which has no type and so goes straight to super.
        val type = URLConnection.guessContentTypeFromName(request?.url.toString())
        if (type != null && listOf("image/png", "image/jpeg").contains(type)) {
            try {
                val outputStream = ByteArrayOutputStream()
                val bitmap = Glide.with(context)
                    .asBitmap()
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .load(URLDecoder.decode(request?.url.toString(), "UTF-8"))
                    .submit().get()
                val compressFormat = when (type) {
                    "image/png" -> Bitmap.CompressFormat.PNG
                    "image/jpeg" -> Bitmap.CompressFormat.JPEG
                    else -> null
                }
                bitmap.compress(compressFormat, 100, outputStream)
                val inputStream = ByteArrayInputStream(outputStream.toByteArray())
                return WebResourceResponse(type, "UTF-8", inputStream)
            } catch (e: Exception) {
                e.printStackTrace()
                // A Toast must be shown on the main thread, so it is posted to the main looper;
                // execution then continues to super, letting the WebView load the image itself.
                Handler(Looper.getMainLooper()).post { Toast.makeText(context, "Error loading image", Toast.LENGTH_LONG).show() }
            }
        }
        return super.shouldInterceptRequest(view, request)
    }
}
