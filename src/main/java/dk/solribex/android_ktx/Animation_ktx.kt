package dk.solribex.android_ktx

import android.view.animation.Animation

/**
 * Sets an [Animation.AnimationListener] on the [Animation] which calls onEndCallback
 * when the animation ends and passes itself as the animation to the onEndCallback.
 * Returns the [Animation] It was called on.
 */

fun Animation.doOnEnd(onEndCallback: (Animation) -> Unit): Animation {
    // setAnimationListener keeps a single listener, so a later doOnEnd or setAnimationListener
    // call replaces this callback.
    this.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            // The receiver is passed rather than the callback argument.
            onEndCallback(this@doOnEnd)
        }

        override fun onAnimationStart(animation: Animation) {
        }

    })
    return this
}
