// Stand-in for com.google.android.gms.cast.MediaStatus of play-services-cast (the cast framework can't run here): the receiver's player state.
package com.google.android.gms.cast

class MediaStatus(val playerState: Int) {
    companion object {
        const val PLAYER_STATE_IDLE = 1
        const val PLAYER_STATE_PLAYING = 2
        const val PLAYER_STATE_PAUSED = 3
        const val PLAYER_STATE_BUFFERING = 4
    }
}
