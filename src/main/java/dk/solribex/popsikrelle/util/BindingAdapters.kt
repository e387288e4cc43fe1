/*
 * Data-binding adapters that size a view as a percentage of the display and set a view's
 * background from a color string or a drawable.
 */
package dk.solribex.popsikrelle.util

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter

@BindingAdapter("app:setWidthWithPercentage")
fun setWidthWithPercentage(view: View, percentage: Int) {
    // The system resources give the full display size, not the size of the view's parent.
    val displayWidth = Resources.getSystem().displayMetrics.widthPixels
    // For example, 50 percent of a 1080-pixel-wide display gives 540.0, which is truncated to 540.
    val newWidth = (percentage * 1.0 / 100) * displayWidth
    view.layoutParams.width = newWidth.toInt()
    view.requestLayout()
}

@BindingAdapter("app:setHeightWithPercentage")
fun setHeightWithPercentage(view: View, percentage: Int) {
    val displayHeight = Resources.getSystem().displayMetrics.heightPixels
    val newHeight = (percentage * 1.0 / 100) * displayHeight
    view.layoutParams.height = newHeight.toInt()
    view.requestLayout()
}

@BindingAdapter("android:background")
fun setBackground(view: View, color: String) {
    // Color.parseColor throws IllegalArgumentException if the string is not a color it can parse.
    view.setBackgroundColor(Color.parseColor(color))
}

@BindingAdapter("app:setResource")
fun setImageResource(imageView: ImageView, drawable: Drawable?) {
    imageView.background = drawable
}
