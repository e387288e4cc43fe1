/*
 * Robolectric tests of Glide extensions: setImage with a URL or a fallback, setFalcon opening a
 * pager dialog at the clicked image, and GlideWebViewClient answering image requests. The images
 * are small PNG files written to the cache directory, so every load reads a local file. Glide
 * loads on its own threads and delivers results through the main looper, so the tests wait with
 * waitUntil. It idles the looper between short sleeps until a condition holds.
 */
package dk.solribex.android_glide_ktx

import android.app.Application
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import dk.solribex.popsikrelle.poll
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import kotlin.concurrent.thread

/** Glide binding adapters, the image viewer they open and the web view client serving images through Glide. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GlideKtxTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Writes an 8 by 6 RGB image as a PNG and returns its path, which the tests use as an image
     * URL.
     */
    private fun png(name: String) = File(context.cacheDir, name).also {
        ImageIO.write(BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", it)
    }.path

    private fun waitUntil(done: () -> Boolean) {
        // The block returns Unit when the condition holds and null otherwise; if poll ends with
        // null, the test fails with a timeout.
        poll {
            if (done()) Unit else {
                // Idling the main looper lets Glide's posted results reach the views, and the
                // sleep gives its background threads time to work.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                Thread.sleep(10)
                null
            }
        } ?: fail("timed out")
    }

    /**
     * The view gets a nonzero 8 by 6 size from layout because Glide waits for a view's size before
     * loading into it.
     */
    private fun imageView() = ImageView(context).apply { layout(0, 0, 8, 6) }

    @Test
    fun imageFromUrlOrFallback() {
        val image = imageView()
        // Only the URL is given; the other arguments are null.
        image.setImage(png("a.png"), null, null, null, null)
        waitUntil { image.drawable != null }

        val fallback = ColorDrawable(Color.RED)
        val empty = imageView()
        // With a null URL, the fallback drawable must be shown.
        empty.setImage(null, null, null, null, fallback)
        waitUntil { empty.drawable != null }
        assertEquals(Color.RED, (empty.drawable as ColorDrawable).color)
    }

    @Test
    fun clickOpensTheViewerAtTheClickedImage() {
        val urls = listOf(png("a.png"), png("b.png"))
        val image = imageView()
        // The third argument is the clicked image; the assertion below expects the pager to open
        // at its index, 1.
        image.setFalcon(true, urls, urls[1])
        image.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The viewer's pager is the first child of the dialog's content view.
        val pager = dialog.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewPager
        assertEquals(1, pager.currentItem)
        // Waits until every page the pager has created shows a loaded image.
        waitUntil { pager.childCount > 0 && (0 until pager.childCount).all { (pager.getChildAt(it) as ImageView).drawable != null } }
    }

    /**
     * A stub request where only the URL varies; the other answers are fixed values.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun webViewClientServesImagesThroughGlide() {
        val client = GlideWebViewClient(context)
        // An HTML page is not intercepted, so the call returns null and the web view loads the
        // page itself.
        assertNull(client.shouldInterceptRequest(null, request("https://example.invalid/page.html")))
        // The web view asks off the main thread, as Glide's blocking load requires.
        var response: WebResourceResponse? = null
        // A file URL pointing to a real PNG written by png.
        val worker = thread { response = client.shouldInterceptRequest(null, request("file://" + png("c.png"))) }
        waitUntil { !worker.isAlive }
        // The response carries the PNG mime type, and its data decodes back into a bitmap.
        assertEquals("image/png", response!!.mimeType)
        assertNotNull(BitmapFactory.decodeStream(response!!.data))
    }

    @Test
    fun webViewClientToastsAFailedImageAndLeavesItToTheWebView() {
        val client = GlideWebViewClient(context)
        var result: Result<WebResourceResponse?>? = null
        // runCatching stores any exception from the worker thread, so getOrThrow below rethrows it
        // on the test thread.
        val worker = thread { result = runCatching { client.shouldInterceptRequest(null, request("file:///missing.png")) } }
        waitUntil { !worker.isAlive }
        // A missing file gives null, which hands the request back to the web view.
        assertNull(result!!.getOrThrow())
        // The toast is posted to the main looper, so the looper must run before the toast text can
        // be read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Error loading image", ShadowToast.getTextOfLatestToast())
    }
}
