/*
 * Data binding adapters that map custom and android layout attributes onto view setters, plus two
 * conversions between Float and Int. Each adapter is a standalone inline extension that generated
 * binding code calls with the bound value, and no state is shared between them. The largest,
 * setChips, rebuilds a ChipGroup's children after layout. It adds chips left to right until the
 * available width runs out, then sums up the rest in a single counter chip.
 */
package dk.solribex.android_ktx

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.VideoView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.BindingConversion

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import java.io.IOException

/**
 * With requireAll = false either attribute may be left out of the layout, and the missing one
 * arrives as null.
 */
@BindingAdapter(
    requireAll = false,
    value = ["app:roundDimen", "app:corners"]
)
inline fun View.setRound(radius: Float?, corners: Corners?) {
    if (radius == null) {
        // With no radius, only corners = All is accepted and calls round(). A null or any other
        // corners value throws.
        if (corners == Corners.All) round() else throw IllegalArgumentException("Unsupported combination of radius/corners sent to bindingAdapter. If no radius is specified, only a corners value of All is supported.")
    } else {
        // A radius given without corners rounds all four.
        val corners = corners ?: Corners.All

        when (corners) {
            // The radius is truncated, so 8.9 becomes 8.
            Corners.All -> roundCorners(CornerRounding.All(radius.toInt()))
            Corners.Left -> roundCorners(CornerRounding.Left(radius.toInt()))
            Corners.Right -> roundCorners(CornerRounding.Right(radius.toInt()))
            Corners.Top -> roundCorners(CornerRounding.Top(radius.toInt()))
            Corners.Bottom -> roundCorners(CornerRounding.Bottom(radius.toInt()))
            else -> Unit
        }
    }
}

@BindingAdapter("app:srcFromAssetName")
@Throws(IOException::class)
inline fun AppCompatImageView.setImageFromAssetName(imageName: String) {
    // A missing asset makes open throw IOException. The use block closes the stream after
    // decoding, even if decoding throws.
    val stream = context.resources.assets.open(imageName)

    setImageDrawable(
        stream.use { Drawable.createFromStream(it, null) }
    )
}

@BindingAdapter("android:visibility")
inline fun View.setVisibility(visible: Boolean) {
    // false maps to GONE, not INVISIBLE, so the hidden view takes no layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

@BindingAdapter("android:background")
inline fun View.backgroundRes(@ColorRes res: Int) {
    setBackgroundResource(res)
}

@BindingAdapter(
    requireAll = false,
    value = ["app:loadHtmlString", "app:loadUrl"]
)
inline fun WebView.setWebviewContent(loadHtmlString: String? = null, loadUrl: String? = null) {
    // If both attributes are set, both loads are issued, HTML first and then the URL.
    if (loadHtmlString != null) {
        loadData(loadHtmlString, "text/html", "utf-8")
    }

    if (loadUrl != null) {
        this.loadUrl(loadUrl)
    }
}

@BindingAdapter("app:click")
inline fun View.setClick(click: View.OnClickListener?) {
    setOnClickListener(click)
}

@BindingAdapter("app:setWidthWithPercentage")
inline fun View.setWidthWithPercentage(percentage: Int) {
    val windowWidth = Resources.getSystem().displayMetrics.widthPixels
    // The width is a share of the whole screen, not of the parent. For example, 50 on a
    // 1080-pixel-wide display gives 540.
    layoutParams.width = (percentage.toDouble() / 100 * windowWidth).toInt()
    requestLayout()
}

@BindingAdapter("app:videoName")
inline fun VideoView.setVideoUri(videoName: String) {
    // The video is addressed by its raw resource name, and playback starts as soon as the URI is
    // set.
    setVideoURI(Uri.parse("android.resource://${context.packageName}/raw/$videoName"))
    start()
}

@BindingAdapter("android:drawableStart")
inline fun TextView.setDrawableStart(drawableStartResId: Int = 0) {
    // Only the first slot gets a drawable and the other three are cleared. A resource id of 0
    // means no drawable.
    setCompoundDrawablesWithIntrinsicBounds(drawableStartResId, 0, 0, 0)
}

@BindingAdapter("app:max_binding")
inline fun ProgressBar.setProgressMax(max: Int) {
    this.max = max
}

@BindingAdapter("app:min_binding")
inline fun ProgressBar.setProgressMin(min: Int) {
    // setMin exists only from API 26, so on older devices the bound minimum is ignored.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        this.min = min
    }
}

@BindingAdapter("app:progress_binding")
inline fun SeekBar.setProgress(progress: Int) {
    // Progress animates from its current value to the target over 500 ms, and each frame writes
    // the interpolated value back. For example, going from 20 to 80 passes through the values in
    // between.
    ValueAnimator.ofInt(this.progress, progress).apply {
        duration = 500L
        addUpdateListener { this@setProgress.progress = it.animatedValue as Int }
    }.start()
}

/**
 * All three attributes must be bound, or this adapter is not used.
 */
@BindingAdapter(
    requireAll = true,
    value = ["app:value", "app:values", "app:spinnerValueChanged"]
)
inline fun Spinner.setSpinnerValues(
    value: String,
    values: List<String>,
    spinnerValueChanged: AdapterView.OnItemSelectedListener
) {
    adapter = ArrayAdapter(
        context,
        android.R.layout.simple_spinner_dropdown_item,
        values
    )
    // The selection is the first entry equal to value, and the listener is attached only after it
    // is made.
    setSelection(values.indexOf(value), true)
    onItemSelectedListener = spinnerValueChanged
}

@BindingAdapter("app:np_max_binding")
inline fun NumberPicker.setNumberPickerMax(max: Int) {
    maxValue = max
}

@BindingAdapter("app:np_min_binding")
inline fun NumberPicker.setNumberPickerMin(min: Int) {
    minValue = min
}

@BindingAdapter("app:np_value_binding")
inline fun NumberPicker.setNumberPickerValue(value: Int) {
    this@setNumberPickerValue.value = value
}

@BindingAdapter("app:backgroundColor")
inline fun View.backgroundColorFromString(color: String) {
    // parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws IllegalArgumentException on
    // a string it cannot parse.
    setBackgroundColor(Color.parseColor(color))
}

@BindingAdapter("selected")
inline fun View.setSelected(selected: Boolean?) {
    // A null binding counts as not selected.
    this.isSelected = (selected == true)
}

@BindingAdapter("android:tint")
inline fun ImageView.setImageViewTintColorInt(@ColorInt colorInt: Int) {
    imageTintList = ColorStateList.valueOf(colorInt)
}

@BindingAdapter("android:src")
inline fun ImageView.setImageViewResource(@DrawableRes resId: Int) {
    setImageResource(resId)
}

@BindingAdapter("android:textFromHtml")
inline fun TextView.setTextFromHtml(text: String) {
    this.text = text.fromHtml
}

@BindingAdapter(
    requireAll = false,
    value = [
        "app:chips",
        "app:onChipClicked",
        "app:highlightedChip",
        "app:chipColor",
        "app:highlightedChipColor",
        "app:chipTextAppearance",
        "app:chipTextColor"
    ]
)
inline fun ChipGroup.setChips(
    strings: List<String>?,
    onChipClicked: OnChipClickedListener?,
    highlightedChip: String?,
    @ColorRes chipColor: Int?,
    @ColorRes highlightedChipColor: Int?,
    @StyleRes chipTextAppearance: Int?,
    @ColorRes chipTextColor: Int?
) {
    // A null list clears the group at once, without waiting for layout.
    if (strings == null) {
        removeAllViews()
        return
    }

    // The work is posted so it runs after the view has been measured, which makes measuredWidth
    // usable below.
    post {
        val context = context
        var previousOffset = 0
        var previousChip: Chip? = null
        // Counts the chips added so far, which the "+N" text relies on.
        var previousChipNumber = 0

        removeAllViews()

        val layoutParams = layoutParams as? ConstraintLayout.LayoutParams
        // A ConstraintLayout max width is used when one is set, and 0 means none. Otherwise the
        // group's own measured width is used.
        val maxWidth = layoutParams?.matchConstraintMaxWidth
            .let {
                if (it == 0) null else it
            }
            ?: measuredWidth

        strings.forEach { string ->
            val chip = Chip(context).apply {
                text = string
                chipColor?.let {
                    setChipBackgroundColorResource(
                        if (string == highlightedChip && highlightedChipColor != null) highlightedChipColor
                        else it
                    )
                }
                chipTextAppearance?.let {
                    setTextAppearanceResource(it)
                }
                chipTextColor?.let {
                    setTextColor(ContextCompat.getColor(context, it))
                }
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setOnClickListener { onChipClicked?.onChipClicked(string) }
            }

            // Measuring with UNSPECIFIED gives the chip's natural width before it is attached.
            chip.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            // The offset is the running width including a 4dp gap per chip. For example, with 4.dp
            // = 10 px, 100 px chips and maxWidth 300, the offsets are 110 and 220, and the third
            // chip, at 330, overflows.
            val offset = previousOffset + chip.measuredWidth + 4.dp

            if (offset <= maxWidth) {
                addView(chip)
                previousOffset = offset
                previousChip = chip
                previousChipNumber++
            } else {
                // Out of room: show a "+N" chip for the remaining values instead
                chip.apply {
                    // The chip that did not fit is reused as a counter for itself and all later
                    // strings. For example, with 5 strings and 2 added, it reads "+3".
                    text = "+${strings.count() - previousChipNumber}"

                    chipColor?.let {
                        setChipBackgroundColorResource(it)
                    }

                    measure(
                        View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED
                    )

                    // The counter is measured again because its new text changes its width.
                    if (previousOffset + measuredWidth + 4.dp <= maxWidth) {
                        setOnClickListener {
                        }
                        addView(chip)
                    } else {
                        // Not even the "+N" chip fits, so the last added chip becomes the counter
                        previousChip?.apply {
                            setOnClickListener { }

                            chipColor?.let {
                                setChipBackgroundColorResource(it)
                            }

                            // The counter absorbs the last visible chip as well. In the example
                            // above this gives "+4", since that chip is no longer shown as a
                            // value.
                            text = "+${strings.count() - previousChipNumber + 1}"
                        }
                    }
                }
                // Layout stops at the first overflow, so no later string is tried.
                return@post
            }
        }
    }
}

/**
 * The conversion truncates toward zero, so 2.7f becomes 2.
 */
@BindingConversion
fun Float.floatToInt(): Int = toInt()

@BindingConversion
fun Int.intToFloat(): Float = toFloat()
