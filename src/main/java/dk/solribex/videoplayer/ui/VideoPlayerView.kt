package dk.solribex.videoplayer.ui

import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import dk.solribex.videoplayer.R
import dk.solribex.videoplayer.controller.VideoPlayerController
import dk.solribex.videoplayer.controller.VideoPlayerPreferencesController

/**
 * Our implementation of an ExoPlayerView.
 * It's responsibilities are:
 *
 *      - Show views responsible for subtitle and quality selection
 *      - Popup for the next video (if this is enabled in the VideoPlayerConfig)
 */
class VideoPlayerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttrs: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttrs) {

    // handler driving the periodic check for the next video popup
    private val thisHandler = Handler()

    private var qualityDialog: AlertDialog? = null
    private var subtitleDialog: AlertDialog? = null

    // function which will be called onDismiss of the subtitle selection AlertDialog
    var subtitleDialogDismissListener: () -> Unit = {}

    // function which will be called onDismiss of the quality selection AlertDialog
    var qualityDialogDismissListener: () -> Unit = {}

    // runnable which checks every second whether the next video popup should be shown.
    // While the next video popup is shown, the controller of the PlayerView is disabled
    private val runnable = object : Runnable {
        override fun run() {
            // duration is only known once it is positive; an unknown duration must never count as
            // near the end. For example, a duration of 60000 at position 55000 with a popup time
            // of 10000 leaves 5000, so the popup shows.
            if (VideoPlayerController.isInitialized() && VideoPlayerController.player.duration > 0L && VideoPlayerController.player.duration - VideoPlayerController.player.currentPosition < VideoPlayerController.config.nextVideoPopUpTime) {

                // request the next video from the controller
                VideoPlayerController.requestNextVideo()

                // if next video was found, display the UI displaying it
                if (VideoPlayerController.player.hasNext() && VideoPlayerController.inactivityOverlayVisible.value != true) {
                    findViewById<ConstraintLayout>(R.id.exo_next_popup).visibility =
                        View.VISIBLE
                    findViewById<PlayerView>(R.id.video_player_view_player).apply {
                        this.useController = false
                    }
                }
            } else {
                //Otherwise hide the UI component
                if (VideoPlayerController.inactivityOverlayVisible.value != true) {
                    findViewById<ConstraintLayout>(R.id.exo_next_popup).visibility =
                        View.GONE
                    findViewById<PlayerView>(R.id.video_player_view_player).apply {
                        this.useController = true
                    }
                }
            }
            // The runnable always reposts itself, so the check keeps running once a second until
            // the callback is removed.
            thisHandler.postDelayed(this, 1000)
        }
    }

    init {
        // inflate the Layout for our ExoPlayerView, which will display the dialogue buttons,
        // as well as the popup UI for the next video
        inflate(context, R.layout.video_player_view, this)

        // Setup configured adjustments on the ExoPlayerView
        findViewById<PlayerView>(R.id.video_player_view_player).apply {
            // Config values are read once at construction, so later config changes do not reach
            // this PlayerView.
            controllerAutoShow = VideoPlayerController.config.autoShowController
            controllerHideOnTouch = VideoPlayerController.config.hideControllerOnTouch
            setShowBuffering(VideoPlayerController.config.showBuffering)
            setFastForwardIncrementMs(VideoPlayerController.config.fastForwardDistance)
            setRewindIncrementMs(VideoPlayerController.config.rewindDistance)
        }

        // Set up onClickListener on the subtitle selector which will display a AlertDialog
        // for selecting the appropriate subtitle.
        findViewById<AppCompatImageButton>(R.id.exo_select_subtitles)?.setOnClickListener {

            // get the index (rendererID) of the Subtitle renderer and the Formats - we use these for displaying the correct information to the
            // dialog user and as feedback and changing state
            val rendererIndex = VideoPlayerController.getRendererIndex(C.TRACK_TYPE_TEXT)
            // Only labelled formats are listed, so dialog position n maps to subtitleFormats[n -
            // 1] after the prepended option.
            val subtitleFormats =
                VideoPlayerController.getFormatsOfRenderer(rendererIndex).filter { format -> format.label != null }

            VideoPlayerController.userInteractionOccured()

            // create and show the Dialog
            subtitleDialog = AlertDialog.Builder(context).setSingleChoiceItems(
                arrayOf<CharSequence>(context.getString(R.string.exo_no_subtitle_label)).plus(
                    subtitleFormats.map { format -> format.label!! }), // prepend the no subtitle option
                if (VideoPlayerController.trackSelector.parameters.getRendererDisabled(rendererIndex)) 0 // if renderer was disabled, show the first option
                else (subtitleFormats.indexOfFirst { format -> format.language == VideoPlayerController.trackSelector.parameters.preferredTextLanguages.firstOrNull() } + 1), // the first option is always no subtitles
                // action to perform when subtitle option has been selected
            ) { dialog, choice ->
                // apply the user selection to the track selector
                VideoPlayerController.trackSelector.setParameters(
                    VideoPlayerController.trackSelector.buildUponParameters().apply {
                        setRendererDisabled(
                            rendererIndex,
                            if (choice == 0) true else false
                        )
                        // The preferred language changes only for a real subtitle choice; choice 0
                        // just disables the text renderer.
                        if (choice > 0) {
                            setPreferredTextLanguage(subtitleFormats[choice - 1].language)
                        }

                        // The chosen format must carry a language, since the non-null assertion
                        // throws otherwise.
                        VideoPlayerPreferencesController.setPreferredSubtitleLanguage(
                            if (choice == 0) ""
                            else subtitleFormats[choice - 1].language!!)

                        // This runs inside the builder block, so the dialog closes before
                        // setParameters applies the new parameters.
                        dialog?.dismiss()
                    })

            }.setTitle("Subtitles").setOnDismissListener {
                subtitleDialogDismissListener()
            }.show()
        }

        // Set up onClickListener on the quality selector which will display a AlertDialog
        // for selecting the appropriate quality.
        findViewById<AppCompatImageButton>(R.id.exo_select_quality)?.setOnClickListener {

            VideoPlayerController.userInteractionOccured()

            // get the index (rendererID) of the Video renderer and the Formats - we use these for displaying the correct information to the
            // dialog user and as feedback when changing quality state
            val rendererIndex = VideoPlayerController.getRendererIndex(C.TRACK_TYPE_VIDEO)
            val videoFormats =
                VideoPlayerController.getFormatsOfRenderer(rendererIndex)

            // create and show the Dialog
            qualityDialog = AlertDialog.Builder(context).setSingleChoiceItems(
                arrayOf<CharSequence>(context.getString(R.string.exo_automatic_quality_label)).plus(
                    videoFormats.map { format -> "${format.width} / ${format.height}" }), // prepend the automatic quality option
                videoFormats.indexOfFirst { format -> format.width == VideoPlayerController.trackSelector.parameters.maxVideoWidth } + 1, // 0 is used for auto video selection
                // action to perform when quality option has been selected
            ) { dialog, choice ->
                val maxVideoWidth = if (choice == 0) Int.MAX_VALUE else videoFormats[choice - 1].width
                val maxVideoHeight = if (choice == 0) Int.MAX_VALUE else videoFormats[choice - 1].height

                // apply the user selection to the track selector
                VideoPlayerController.trackSelector.setParameters(
                    VideoPlayerController.trackSelector.buildUponParameters().apply {
                        setMaxVideoSize(
                            maxVideoWidth,
                            maxVideoHeight
                        )

                        // The selected cap is also stored as the preference; automatic stores
                        // Int.MAX_VALUE for both.
                        VideoPlayerPreferencesController.setPreferredMaxQuality(maxVideoWidth, maxVideoHeight)

                        dialog?.dismiss()
                    })

            }.setTitle("Quality").setOnDismissListener {
                qualityDialogDismissListener()
            }.show()
        }

        // setup the UI popup for next video, only if we have a component representing this in our layout
        val countdownContainer = findViewById<ConstraintLayout>(R.id.exo_next_popup)
        // Without a popup container in the layout, the periodic check is never started.
        if (countdownContainer != null) {
            if (VideoPlayerController.config.showNextVideoPopup) {

                // start the periodic check for the next video
                thisHandler.removeCallbacks(runnable)
                thisHandler.postDelayed(runnable, 1000)

                // set the onclick action on our Next button (acts as an override to the next video)
                val nextButton = findViewById<AppCompatTextView>(R.id.exo_next_popup_next)

                nextButton?.setOnClickListener {
                    // Skips at once without waiting for the popup time, then restores the
                    // controller and hides the popup just as the timer's else branch does.
                    VideoPlayerController.player.next()
                    VideoPlayerController.userInteractionOccured()
                    findViewById<PlayerView>(R.id.video_player_view_player).apply {
                        this.useController = true
                    }
                    findViewById<ConstraintLayout>(R.id.exo_next_popup).visibility =
                        View.GONE
                }

            } else countdownContainer.visibility =
                View.GONE
        }

        // also register to playerstate to ensure that subtitle and quality options are hidden when not available
        VideoPlayerController.playerStateChangedListeners.add(::updateDialogButtonVisibility)
    }

    /**
     * Updates the UI to discard options which is not available for the current Renderer
     */
    private fun updateDialogButtonVisibility(
        playWhenReady: Boolean,
        @Player.State
        state: Int
    ) {
        // A button is shown only while its renderer has tracks, and this is re-evaluated on every
        // player state change.
        findViewById<AppCompatImageButton>(R.id.exo_select_subtitles)?.visibility =
            if (VideoPlayerController.rendererHasTracks(VideoPlayerController.getRendererIndex(C.TRACK_TYPE_TEXT))) View.VISIBLE
            else View.GONE
        findViewById<AppCompatImageButton>(R.id.exo_select_quality)?.visibility =
            if (VideoPlayerController.rendererHasTracks(VideoPlayerController.getRendererIndex(C.TRACK_TYPE_VIDEO))) View.VISIBLE
            else View.GONE
    }

    /**
     * The view is looked up on every access, not cached.
     */
    val playerView: PlayerView get() = findViewById<PlayerView>(R.id.video_player_view_player)

    /**
     * Dismisses the open selection dialogs when the view is no longer visible
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // Any visibility other than VISIBLE closes open dialogs, so none stays over a hidden
        // player.
        if (visibility != View.VISIBLE) {
            qualityDialog?.dismiss()
            subtitleDialog?.dismiss()
        }
    }

    /**
     * Stops the next video check and unregisters the player state listener when the view leaves
     * its window, as its screen is closed
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        thisHandler.removeCallbacks(runnable)
        // Bound function references on the same receiver are equal, so this removes the reference
        // added in init.
        VideoPlayerController.playerStateChangedListeners.remove(::updateDialogButtonVisibility)
    }
}
