/*
 * Data binding adapters that load images into an ImageView with Glide and a cross-fade, plus one
 * that opens a full-screen Stfalcon viewer over a list of URLs when the view is clicked. Each load
 * is started with Glide.with on the bound view itself.
 */
@file:JvmName("BindingAdaptersKt")

package dk.solribex.android_glide_ktx

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.stfalcon.imageviewer.StfalconImageViewer

@BindingAdapter(
    value = [
        "app:imageUrl",
        "app:imageUri",
        "app:imageBitmap",
        "app:imageDrawable",
        "app:imageFallbackDrawable"
    ],
    requireAll = false
)
fun ImageView.setImage(
    imageUrl: String?,
    imageUri: Uri?,
    imageBitmap: Bitmap?,
    imageDrawable: Drawable?,
    imageFallbackDrawable: Drawable?
) {
    // The first non-null source wins in the order URL, URI, bitmap, drawable; with all four null
    // Glide gets a null model and shows imageFallbackDrawable. The request is sized to the view's
    // current width and height.
    Glide.with(this)
        .load(imageUrl ?: imageUri ?: imageBitmap ?: imageDrawable)
        .override(width,height)
        .fallback(imageFallbackDrawable)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}


@BindingAdapter(value = ["android:src"])
fun ImageView.setImageUrl(imageUrl: String?) {
    Glide.with(this)
        .load(imageUrl)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

@BindingAdapter(value = ["falcon_enabled", "falcon_urls", "falcon_url"], requireAll = false)
fun ImageView.setFalcon(falconEnabled: Boolean = false, falconUrls: List<String>? = null, falconUrl: String? = null) {
    // When disabled, no click listener is set and any listener already on the view stays in place.
    if (falconEnabled) {
        setOnClickListener {
            // When falconUrls is null the viewer shows only falconUrl, which must then be non-null
            // or the click throws.
            val urls = falconUrls ?: listOf(falconUrl!!)
            StfalconImageViewer.Builder<String>(this.context, urls) { view, image ->
                Glide.with(this)
                    .load(image)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(view)
            }.withTransitionFrom(this)
                .withStartPosition(urls.indexOfFirst {
                    // The viewer opens at falconUrl's index, e.g. urls [a, b, c] with falconUrl b
                    // starts at 1; indexOfFirst gives -1 when falconUrl is absent.
                    it == falconUrl
                })
                .show(true)
        }
    }
}
