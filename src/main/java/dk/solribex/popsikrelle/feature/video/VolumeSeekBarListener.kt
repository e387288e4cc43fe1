/*
 * Maps a seek bar onto the music stream volume, setting the volume on every progress change.
 */
package dk.solribex.popsikrelle.feature.video

import android.media.AudioManager
import android.widget.SeekBar

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

class VolumeSeekBarListener(
    private val audioManager: AudioManager,
    private val fragment: VideoPlayerFragment
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress is used directly as the volume index, so the bar's range has to match the
        // stream's volume range.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0 /* 0 = Without GUI */)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) { }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        fragment.lifecycleScope.launch {
        }
    }
}
