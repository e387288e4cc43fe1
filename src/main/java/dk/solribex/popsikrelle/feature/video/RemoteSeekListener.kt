/*
 * Seek bar for cast playback: moving the bar only updates its own progress, and the remote client
 * seeks to that position once the touch ends.
 */
package dk.solribex.popsikrelle.feature.video

import android.widget.SeekBar

import com.google.android.gms.cast.framework.media.RemoteMediaClient

class RemoteSeekListener(private val fragment: VideoPlayerFragment) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        seekBar?.progress = progress
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBar?.progress?.toLong()?.let { fragment.remoteMediaClient?.seek(it) }
    }

}
