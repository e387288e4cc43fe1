// Stand-in for com.google.android.gms.cast.framework.media.RemoteMediaClient of play-services-cast-framework (needs Google Play services, can't run here): the media client of a session on the stand-in receiver. The receiver plays the loaded media with ExoPlayer (served), without a picture, on the main looper's clock; status goes to the listeners, position and duration to the progress listeners, and the state turns idle when the media ends.
package com.google.android.gms.cast.framework.media

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaStatus

class RemoteMediaClient internal constructor(context: Context) {

    interface Listener {
        fun onStatusUpdated() {}
        fun onMetadataUpdated() {}
        fun onQueueStatusUpdated() {}
        fun onPreloadStatusUpdated() {}
        fun onSendingRemoteMediaRequest() {}
        fun onAdBreakStatusUpdated() {}
    }

    fun interface ProgressListener {
        fun onProgressUpdated(progressMs: Long, durationMs: Long)
    }

    private val listeners = LinkedHashSet<Listener>()
    /** Each progress listener with its period and the time of its last report. */
    private val progressListeners = LinkedHashMap<ProgressListener, LongArray>()
    private val handler = Handler(Looper.getMainLooper())
    private val progressTick = object : Runnable {
        override fun run() {
            reportProgress(false)
            handler.postDelayed(this, PROGRESS_TICK_MS)
        }
    }

    private val player = SimpleExoPlayer.Builder(context).build().apply {
        addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) = statusChanged()
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) = statusChanged()
            override fun onPositionDiscontinuity(
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                reason: Int
            ) = reportProgress(true)
        })
    }

    var mediaInfo: MediaInfo? = null
        private set

    /** Null until media is loaded. */
    var mediaStatus: MediaStatus? = null
        private set

    val isPlaying: Boolean
        get() = mediaStatus?.playerState == MediaStatus.PLAYER_STATE_PLAYING

    val approximateStreamPosition: Long
        get() = if (mediaInfo == null) 0L else player.currentPosition

    val streamDuration: Long
        get() = if (mediaInfo == null || player.duration == C.TIME_UNSET) 0L else player.duration

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun addProgressListener(listener: ProgressListener, periodMs: Long) {
        progressListeners[listener] = longArrayOf(periodMs, 0L)
    }

    fun removeProgressListener(listener: ProgressListener) {
        progressListeners.remove(listener)
    }

    /** Replaces what the receiver plays, and plays it from the request's current time. */
    fun load(request: MediaLoadRequestData) {
        val info = request.mediaInfo ?: return
        mediaInfo = info
        player.setMediaItem(MediaItem.fromUri(info.contentId), request.currentTime)
        player.prepare()
        player.playWhenReady = true
        listeners.toList().forEach { it.onMetadataUpdated() }
    }

    fun play() {
        player.playWhenReady = true
    }

    fun pause() {
        player.playWhenReady = false
    }

    /** Moves to [position] milliseconds into the media. */
    fun seek(position: Long) {
        player.seekTo(position)
    }

    /** The session ended: the receiver stops, and nothing more is reported. */
    internal fun release() {
        handler.removeCallbacks(progressTick)
        listeners.clear()
        progressListeners.clear()
        player.release()
    }

    private fun statusChanged() {
        if (mediaInfo == null) return
        val state = when (player.playbackState) {
            Player.STATE_BUFFERING -> MediaStatus.PLAYER_STATE_BUFFERING
            Player.STATE_READY ->
                if (player.playWhenReady) MediaStatus.PLAYER_STATE_PLAYING else MediaStatus.PLAYER_STATE_PAUSED
            // STATE_ENDED: the media played to its end; STATE_IDLE: it could not be played.
            else -> MediaStatus.PLAYER_STATE_IDLE
        }
        mediaStatus = MediaStatus(state)
        handler.removeCallbacks(progressTick)
        if (state == MediaStatus.PLAYER_STATE_PLAYING) handler.postDelayed(progressTick, PROGRESS_TICK_MS)
        listeners.toList().forEach { it.onStatusUpdated() }
        reportProgress(true)
    }

    /** Tells each progress listener whose period has passed, or all when [all]. */
    private fun reportProgress(all: Boolean) {
        if (mediaStatus == null) return
        val now = SystemClock.uptimeMillis()
        progressListeners.entries.toList().forEach { (listener, periodAndLast) ->
            if (all || now - periodAndLast[1] >= periodAndLast[0]) {
                periodAndLast[1] = now
                listener.onProgressUpdated(approximateStreamPosition, streamDuration)
            }
        }
    }

    private companion object {
        const val PROGRESS_TICK_MS = 1000L
    }
}
