/*
 * Builds a lifecycle-bound VideoPlayerObserver from a fragment or activity; the fragment form
 * throws unless its context and activity are attached.
 */
package dk.solribex.videoplayer.Exstentions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import dk.solribex.videoplayer.controller.VideoPlayerObserver

fun Fragment.setupVideoPlayerWithLifecycle() =
        VideoPlayerObserver(this, context!!, activity!!)

fun FragmentActivity.setupVideoPlayerWithLifecycle() =
        VideoPlayerObserver(this, this, this)
