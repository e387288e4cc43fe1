/*
 * Extension helpers that give views bordered backgrounds, clip them to rounded outlines, set
 * margins and run circular reveal animations. Border paths go through setBorder to borderDrawable,
 * which builds a GradientDrawable that a lambda installs as background or foreground. Rounding
 * installs a ViewOutlineProvider with clipToOutline on. A null radius means half the view's
 * height, read when the outline is computed. Helpers that need the measured size post their work
 * so it runs after layout.
 */
package dk.solribex.android_ktx

import android.animation.Animator
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import kotlin.math.hypot

/** Applies a border to this view */
fun View.backgroundBorder(@ColorInt backgroundColor: Int, @ColorInt bordercolor: Int, borderWidth: Int, borderRadius: Int? = null) {
    // With an explicit radius the border is applied at once; otherwise the radius depends on the
    // height, which is only known after layout, so the work is posted.
    if(borderRadius != null) {
        setBorder(backgroundColor, bordercolor, borderWidth, borderRadius, applyBorder = { d, v -> v.background = d})
    } else {
        this.post(object : Runnable {
            override fun run() {
                // Example: a 48 px tall view gets a 24 px corner radius, which gives pill-shaped
                // ends.
                setBorder(backgroundColor, bordercolor, borderWidth, height / 2, applyBorder = { d, v -> v.background = d})
            }
        })
    }
}

/** Applies a border to this view */
private fun View.foregroundBorder(@ColorInt bordercolor: Int, borderWidth: Int, borderRadius: Int) {
    // Below API 23 nothing is applied and no error is raised.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // Not possible before M
        setBorder(Color.TRANSPARENT, bordercolor, borderWidth, borderRadius, applyBorder = { d, v -> v.foreground = d})
    }
}


/** Applies a border to this view */
private fun View.setBorder(@ColorInt backgroundColor : Int, @ColorInt bordercolor: Int, borderWidth: Int, borderRadius: Int, applyBorder : (GradientDrawable, View) -> Unit = { d, v -> v.background = d}) {
    // applyBorder decides where the drawable goes; the default sets it as the background.
    val gd = borderDrawable(bordercolor, borderWidth, borderRadius, backgroundColor)
    applyBorder(gd, this)
}

/**
 * setStroke draws the border at the given width and color, and backgroundColor fills the shape;
 * the default 0 gives a transparent fill.
 */
private fun borderDrawable(@ColorInt bordercolor: Int, borderWidth: Int, cornerRadius: Int, backgroundColor: Int = 0): GradientDrawable {
    val shape = GradientDrawable()
    shape.shape = GradientDrawable.RECTANGLE
    shape.cornerRadius = cornerRadius.toFloat()
    shape.setStroke(borderWidth, bordercolor)
    shape.setColor(backgroundColor)
    return shape
}

/**
 * Only the All case goes through round, so the edge-specific cases never get a border here.
 */
fun View.roundCorners(rounding: CornerRounding) =
        when(rounding){
            is CornerRounding.All -> round(radius = rounding.radius)
            is CornerRounding.Top -> roundTop(radius = rounding.radius)
            is CornerRounding.Bottom -> roundBottom(radius = rounding.radius)
            is CornerRounding.Left -> roundLeft(radius = rounding.radius)
            is CornerRounding.Right -> roundRight(radius = rounding.radius)
        }

fun View.roundDimen(@DimenRes radiusRes: Int? = null, @ColorInt bordercolor: Int? = null, borderWidth: Int? = null, @ColorInt borderBackgroundColor: Int = 0){
    // A null resource leaves the radius null, so round falls back to half the view's height.
    round(radiusRes?.let { dimen(it) }, bordercolor, borderWidth, borderBackgroundColor)
}

fun View.round(radius: Int? = null, @ColorInt borderColor: Int? = null, borderWidth: Int? = null, @ColorInt borderBackgroundColor: Int = 0){
    this.let { view ->
        view.roundHelper(radius, borderColor, borderWidth, borderBackgroundColor)
    }
}

/**
 * Converts the dimension resource to whole pixels.
 */
private fun View.dimen(@DimenRes res: Int) = resources.getDimensionPixelSize(res)


private fun View.roundHelper(radius: Int? = null, @ColorInt borderColor: Int? = null, borderWidth: Int? = null, @ColorInt borderBackgroundColor: Int = 0) {
    // Drawing is clipped to the outline supplied by the provider below.
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            // Example: a 40 px tall view with a null radius gets 20 px corners.
            val radius = radius ?: this@roundHelper.height / 2
            outline?.setRoundRect(0, 0, this@roundHelper.width, this@roundHelper.height, radius.toFloat())
        }
    }
    // Applied outside getOutline, since setting a background rebuilds the outline.
    if(borderColor != null && borderWidth != null) backgroundBorder(borderBackgroundColor, borderColor, borderWidth, radius)
}

fun View.roundTop(radius: Int?) {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            // Example: height 100 and radius 16 give a rect from 0 to 116, so the bottom corners
            // fall below the view and are clipped away, leaving only the top rounded.
            val radius = radius ?: this@roundTop.height / 2
            val offset = this@roundTop.height
            outline?.setRoundRect(0,0, view!!.width, radius + offset, radius.toFloat())
        }
    }
}

fun View.roundBottom(radius: Int?) {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            val radius = radius ?: this@roundBottom.height / 2
            // Starting the rect above the view pushes the top corners out of sight, so only the
            // bottom corners show as rounded.
            val offset = - radius
            val height = this@roundBottom.height
            outline?.setRoundRect(0,offset, view!!.width, height , radius.toFloat())
        }
    }
}

fun View.roundLeft(radius: Int?) {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            val radius = radius ?: this@roundLeft.height / 2
            // Extending the rect past the right edge hides the right corners, so only the left
            // side appears rounded.
            outline?.setRoundRect(0, 0, view!!.width + radius, this@roundLeft.height, radius.toFloat())
        }
    }
}

fun View.roundRight(radius: Int?) {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            val radius = radius ?: this@roundRight.height / 2
            // Starting the rect left of the view hides the left corners, so only the right side
            // appears rounded.
            val offset = - radius
            outline?.setRoundRect(offset, 0, view!!.width, this@roundRight.height, radius.toFloat())
        }
    }
}

fun View.setMargins(start: Int, top: Int, end: Int, bottom: Int){
    // Views whose layout params do not support margins are left unchanged.
    if (this.layoutParams is ViewGroup.MarginLayoutParams) {
        val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(start, top, end, bottom)
        // The new margins take effect only after a new layout pass.
        this.requestLayout()
    }
}


fun View.animateCircularRevealIn(){
    // Posted so width and height are measured before the centre and radius are computed.
    this.post(object : Runnable {
        override fun run() {
            val cy: Int = this@animateCircularRevealIn.height / 2
            val cx: Int = this@animateCircularRevealIn.width / 2
            // The radius is the distance from the centre to a corner, so the circle covers the
            // whole view; a 300x400 view gives cx 150, cy 200 and radius 250.
            val finalRadius = hypot(cx.toDouble(), cy.toDouble()).toFloat()
            val anim = ViewAnimationUtils.createCircularReveal(this@animateCircularRevealIn, cx, cy, 0f, finalRadius)
            anim!!.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The view is made visible when the reveal starts, so the animation shows it
                    // even if it began hidden.
                    this@animateCircularRevealIn.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            anim.start()
        }
    })
}

fun View.animateCircularRevealOut(){
    this.post(object : Runnable {
        override fun run() {
            // As in the reveal-in path, the centre-to-corner distance makes the circle start by
            // covering the whole view.
            val cy: Int = this@animateCircularRevealOut.height / 2
            val cx: Int = this@animateCircularRevealOut.width / 2
            val initialRadius = hypot(cx.toDouble(), cy.toDouble()).toFloat()
            val anim = ViewAnimationUtils.createCircularReveal(this@animateCircularRevealOut, cx, cy, initialRadius, 0f)
            anim!!.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // INVISIBLE keeps the view's layout space after the circle shrinks to nothing.
                    this@animateCircularRevealOut.visibility = View.INVISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            anim.start()
        }
    })
}
