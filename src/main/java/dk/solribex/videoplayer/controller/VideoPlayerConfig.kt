package dk.solribex.videoplayer.controller

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView

/**
 * VideoPlayerConfig is used to change the default parameters that are used
 * when playing.
 */
class VideoPlayerConfig(
    /**
     * Set to true if the playback controls should start out visible (Defaults to false).
     */
    var autoShowController: Boolean = false,
    /**
     * Set to true if touching on the player view should hide the control buttons
     * (Defaults to true).
     */
    var hideControllerOnTouch: Boolean = true,
    /**
     * An integer specifying when the loading spinner is shown.
     * (Defaults to 1).
     */
    var showBuffering: Int = PlayerView.SHOW_BUFFERING_WHEN_PLAYING,
    /**
     * An integer specifying the time in milliseconds that the NextVideoPopUp
     * should appear before the video ends (Defaults to 10000 milliseconds (10 seconds).
     */
    var nextVideoPopUpTime: Int = 10000,
    /**
     * A boolean that specifies whether the NextVideoPopup should appear use in combination
     * with nextVideoPopUpTime. (Defaults to true).
     */
    var showNextVideoPopup: Boolean = true,
    /**
     *  A boolean that specifies if the video should start playing on render.
     *  (Defaults to false).
     */
    var autoPlayVideos: Boolean = false,
    /**
     * A boolean that specifies whether the video should start playing when the player is ready.
     * (Defaults to false).
     */
    var autoPlayVideosOnResume: Boolean = false,
    /**
     * An integer specifying the number of milliseconds to step back when the rewind
     * button is pressed. (10000 milliseconds is default).
     */
    var rewindDistance: Int = 10000, // default
    /**
     * An integer specifying the number of milliseconds to advance when the fast forward
     * button is pressed. (10000 milliseconds is default).
     */
    var fastForwardDistance: Int = 10000,
    /**
     * A boolean specifying whether rotation should be enabled or disabled
     * (Defaults to false).
     */
    var disableRotation: Boolean = false,
    /**
     * A boolean specifying whether start overlay should be enabled or disabled
     * (Defaults to true).
     */
    var startOverlayEnabled: Boolean = true,
    /**
     * An integer specifying the exoplayer repeat mode, e.g. Player.REPEAT_MODE_OFF
     * or Player.REPEAT_MODE_ONE. Defaults to 0.
     */
    var repeatMode: Int = Player.REPEAT_MODE_OFF,
    /**
     * A boolean specifying whether inactivity overlay should be enabled or disabled
     * (Defaults to false).
     */
    var userInactivityOverlayEnabled: Boolean = false,
    /**
     * A long specifying the time in milliseconds of inactivity required before inactivity overlay is shown.
     * (Defaults to 1800000 milliseconds (30 minutes).
     */
    var userInactivityOverlayDelay: Long = 1800000L
)
