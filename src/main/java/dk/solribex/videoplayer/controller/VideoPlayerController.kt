package dk.solribex.videoplayer.controller

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.util.Util
import com.vimeo.networking.Configuration
import com.vimeo.networking.VimeoClient
import com.vimeo.networking.callbacks.ModelCallback
import com.vimeo.networking.model.Video
import com.vimeo.networking.model.VideoFile
import com.vimeo.networking.model.error.VimeoError
import dk.solribex.videoplayer.ui.ActivityFullScreenVideoPlayer
import dk.solribex.videoplayer.ui.VideoPlayerView
import java.util.Collections
import java.util.Timer
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("StaticFieldLeak")
object VideoPlayerController {
    private var firstPlay = true
    // Filled on an IO thread for a Vimeo id while the player's callbacks read it on the main one
    private val backingPlaylist = Collections.synchronizedList(mutableListOf<String>())
    /**
     * Handler() binds to the looper of the thread that first touches this object. That thread must
     * have a Looper, normally the main one, or construction throws.
     */
    private val handler = Handler()
    lateinit var trackSelector: DefaultTrackSelector
    private val runnable = object : Runnable {
        override fun run() {
            if (isInitialized() && player.playWhenReady) {
                playbackPositionListeners.forEach { listener -> listener(player.currentPosition) }
            }
            // This reschedules itself even while paused, but it reports only while playWhenReady
            // is set.
            handler.postDelayed(this, playbackPositionUpdateInterval)
        }
    }

    private var originalAppOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED // Store original app orientation for setting it back when video player is closed for fullscreen.
    private var startPosition: Long = 0 // Used for setting the start time for a video.
    private var preservePlayer: Boolean = false // Used for when exiting fullscreen mode to keep the player where it was.
    private var hasRequestedNextVideo: Boolean = false // Set to true once the next video has been requested through the next video listener.
    private var isPlayerPlaying: Boolean = false // Used for keeping the play state when the activity pauses.
    private var overrideNextPlay: Boolean = false // If set, the video plays when it is first ready, regardless of autoplay.
    private var reCreatePlayer: Boolean = false // If set, the player will be re-created when preparing the player.

    private var playlist: ConcatenatingMediaSource = ConcatenatingMediaSource()
    private var lastWindowIndex: Int = -1
    lateinit var player: SimpleExoPlayer

    private var controlViewConfig: ((view: View) -> Unit)? = null

    var inFullscreen = false
    internal var rotatedIntoFullscreen = false

    private var nextVideoListener: (id: String) -> Unit = {}
    private var lastPlayedVideo: String = ""
    internal var inactivityOverlayTimer: Timer? = null
    internal val inactivityOverlayVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    private var overlayVisible: Boolean = true
    /**
     * Controls the Start overlay on VideoControls.
     * If overlay is not enabled in [VideoPlayerConfig], the setter/getter will just be ignored and return false.
     */
    var startOverlayVisible: Boolean
        get() = if (config.startOverlayEnabled) overlayVisible else false
        set(value) {
            // When the start overlay is disabled, writes are dropped and the stored value stays
            // unchanged.
            if (config.startOverlayEnabled) overlayVisible = value
        }

    /**
     * The interval at which playback position listeners will be invoked. By default this is once per second.
     */
    var playbackPositionUpdateInterval: Long = 1000L

    fun isInitialized() = this::player.isInitialized

    val playbackPositionListeners = mutableListOf<((position: Long) -> Unit)>()
    val playerStateChangedListeners = mutableListOf<((playWhenReady: Boolean, playbackState: Int) -> Unit)>()
    val currentVideoChangedListeners = mutableListOf<((newVideo: String, oldVideo: String) -> Unit)>()

    var config = VideoPlayerConfig()

    lateinit var client: VimeoClient

    val playerPlayingLive: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Initializes the VideoPlayerController together with its own Vimeo client, using the given Vimeo API token.
     * @param context the base context initializing from.
     * @param token a string containing the Vimeo API token.
     */
    fun initializeVimeo(context: Context, token: String) {
        initialize(context, token);
    }

    /**
     * Initializes the VideoPlayerController. Remember to call this in Activity.onCreate().
     * If a token is given, the VideoPlayerController's own Vimeo client is initialized with it,
     * otherwise an already initialized VimeoClient has to be set through [client] to use any Vimeo API query.
     * @param context the base context initializing from.
     * @param token (optional) a string containing the Vimeo API token.
     */
    fun initialize(context: Context, token: String? = null) {
        // Without a token, client stays unset. Any Vimeo query then throws until client is
        // assigned.
        token?.let {accessToken ->
            VimeoClient.initialize(
                    Configuration.Builder(accessToken)
                            .setCacheDirectory(context.cacheDir)
                            .setApiVersionString("3.4")
                            .build())
            // The client is set only after VimeoClient.initialize has run with the new
            // configuration.
            client = VimeoClient.getInstance()
        }
        VideoPlayerPreferencesController.initialize(context)
        originalAppOrientation = when (context) {
            is Activity -> context.requestedOrientation
            is AppCompatActivity -> context.requestedOrientation
            // A configuration's orientation is no requested orientation: none is known here
            else -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    /**
     * Prepares the player and takes care of playing/replacing videos.
     * If [videoId], [videoUrl], [videoUri] are null when called, it will use the previous used video and prepare that again.
     * @param context the context this preparePlayer is called from, if it is being called after a fullscreen has been entered and the original activity has been destroyed by the system.
     * @param playerView the VideoPlayerView to which the ExoPlayer will be attached.
     * @param newStartPosition (optional) Used for giving the videoplayer a position to set the start time when loading.
     * @param videoId (optional) a Vimeo video ID as string.
     * @param videoUrl (optional) a String containing a url leading directly to a video, either .mp4 or to a HLS stream.
     * @param videoUri (optional) a Uri to use local video files with the player.
     */
    suspend fun preparePlayer(context: Context, playerView: VideoPlayerView, videoId: String? = null, newStartPosition: Long? = null, videoUrl: String? = null, videoUri: Uri? = null) { preparePlayer(context, playerView.playerView, videoId, newStartPosition, videoUrl, videoUri) }

    /**
     * Prepares the player and takes care of playing/replacing videos.
     * If [videoId], [videoUrl], [videoUri] are null when called, it will use the previous used video and prepare that again.
     * @param context the context this preparePlayer is called from, if it is being called after a fullscreen has been entered and the original activity has been destroyed by the system.
     * @param playerView the ExoPlayer Playerview that will display the video.
     * @param newStartPosition (optional) Used for giving the videoplayer a position to set the start time when loading.
     * @param videoId (optional) a Vimeo video ID as string.
     * @param videoUrl (optional) a String containing a url leading directly to a video, either .mp4 or to a HLS stream.
     * @param videoUri (optional) a Uri to use local video files with the player.
     * @return returns true if the playback position updates have been scheduled, otherwise false.
     */
    internal suspend fun preparePlayer(context: Context, playerView: com.google.android.exoplayer2.ui.PlayerView, videoId: String? = null, newStartPosition: Long? = null, videoUrl: String? = null, videoUri: Uri? = null): Boolean = coroutineScope {
        // A null newStartPosition keeps any start position that is already pending.
        newStartPosition?.run {
            startPosition = this
        }

        if (videoId != null && videoId != lastPlayedVideo) {
            hasRequestedNextVideo = false
            reCreatePlayer = true

            // clearPlaylist swaps in a new ConcatenatingMediaSource, so the old player keeps the
            // abandoned one. reCreatePlayer makes sure a new player is prepared on the new
            // playlist.
            clearPlaylist()

            //go to IO thread to fetch the video, and wait for it.
            withContext(Dispatchers.IO) {
                addVideoToPlaylist(context, videoId)
            }



            lastPlayedVideo = videoId
        } else if (videoUrl != null && videoUrl != lastPlayedVideo) {
            hasRequestedNextVideo = false
            reCreatePlayer = true

            clearPlaylist()

            addVideoToPlaylistFromDirectLink(context, videoUrl)

            lastPlayedVideo = videoUrl
        } else if (videoUri != null && videoUri.path != lastPlayedVideo) {
            hasRequestedNextVideo = false
            reCreatePlayer = true

            clearPlaylist()

            addVideoToPlaylistFromUri(context, videoUri)

            // Matching uses the Uri's path, but backingPlaylist stores the full toString(). A null
            // path is stored as "".
            lastPlayedVideo = videoUri.path ?: ""
        }

        // Creating a new player resets firstPlay, so the next STATE_READY applies autoplay again.
        val createPlayer = !this@VideoPlayerController::player.isInitialized || reCreatePlayer
        if (createPlayer) {
            firstPlay = true
            reCreatePlayer = false
            startOverlayVisible = true

            if(this@VideoPlayerController::player.isInitialized) {
                player.release()
            }
            trackSelector = DefaultTrackSelector()
            player = SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build()
            player.setAudioAttributes(AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.CONTENT_TYPE_MOVIE)
                    .build(), true)

            //Set the max video quality and preferred subtitle language using the VideoPlayerPreferencesController
            player.prepare(playlist)
            // This seeds the state that goToForeground restores with the autoplay setting.
            isPlayerPlaying = config.autoPlayVideos
            // This is the baseline that onPositionDiscontinuity compares against to detect a
            // change of video.
            lastWindowIndex = player.currentWindowIndex
            val videoQuality = VideoPlayerPreferencesController.getPreferredMaxQuality()
            val subLanguage = VideoPlayerPreferencesController.getPreferredSubtitleLanguage()
            trackSelector.setParameters(trackSelector.buildUponParameters()
                    .setPreferredTextLanguage(subLanguage)
                    .setRendererDisabled(2, subLanguage == "") // renderer index of the text renderer
                    .setMaxVideoSize(videoQuality.first, videoQuality.second)
                    .build())

            player.repeatMode = config.repeatMode
        }

        player.clearVideoSurface()
        // The cast throws if videoSurfaceView is null or not a SurfaceView.
        player.setVideoSurfaceView(playerView.videoSurfaceView as SurfaceView) //The VideoSurfaceView should not be null in our implementation.
        playerView.player = player

        // A reused player keeps the listener it was created with, so each event is handled once
        if (createPlayer) player.addListener(object: Player.EventListener {

            override fun onPositionDiscontinuity(reason: Int) {
                // Only a change of window counts as a new video. Seeks inside the same video fall
                // through to the seek check.
                if (player.currentWindowIndex != lastWindowIndex) {
                    Log.d(this@VideoPlayerController.javaClass.simpleName, "Current video changed listeners are being invoked with last:$lastPlayedVideo, current:${getCurrentPlayingVideoId()}")
                    hasRequestedNextVideo = false
                    currentVideoChangedListeners.forEach {listener -> listener(getCurrentPlayingVideoId(), lastPlayedVideo)}
                    // The video now playing is the one a later change or request ends
                    lastPlayedVideo = getCurrentPlayingVideoId()
                    lastWindowIndex = player.currentWindowIndex
                }

                // A user seek counts as interaction and resets the inactivity overlay.
                if(reason == Player.DISCONTINUITY_REASON_SEEK) userInteractionOccured()
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // This is true only when playback is requested and the player is ready.
                playerPlayingLive.postValue(playWhenReady && playbackState == Player.STATE_READY)

                if(playWhenReady && playbackState == Player.STATE_READY) userInteractionOccured()

                when(playbackState) {
                    Player.STATE_READY -> {
                        // Seeking here makes the player buffer and reach STATE_READY again.
                        // Resetting startPosition to 0 below makes the seek happen only once and
                        // stops it from looping.
                        if (startPosition != 0L) player.seekTo(startPosition)

                        startPosition = 0L

                        // Autoplay is applied only on the first STATE_READY after the player is
                        // created. Later buffering-to-ready transitions leave a user's pause
                        // alone. A pending play() through overrideNextPlay wins over
                        // config.autoPlayVideos.
                        if (firstPlay) {
                            player.playWhenReady = if(overrideNextPlay) true else config.autoPlayVideos
                        }

                        overrideNextPlay = false
                        firstPlay = false
                    }
                    Player.STATE_ENDED -> {
                        // This counts as a natural end only when the position is within 1000 ms of
                        // the duration. For example, duration 60000 and position 59400 differ by
                        // 600, so it qualifies.
                        if(this@VideoPlayerController::player.isInitialized && config.autoPlayVideos && abs(player.currentPosition - player.duration) < 1000) {
                            Log.d(this@VideoPlayerController::class.simpleName.toString(), "Skipping to next video when it has been added to the playlist.")
                            // This polls every 500 ms until a next item exists, for instance one
                            // added through the next-video listener, and then moves to it. It
                            // keeps polling for as long as no next item appears and the player
                            // that ended is not replaced by a new one.
                            val endedPlayer = player
                            handler.postDelayed(object : Runnable {
                                override fun run() {
                                    if (player !== endedPlayer) return
                                    if (player.hasNext()) {
                                        MainScope().launch { player.next() }
                                    } else {
                                        handler.postDelayed(this, 500L)
                                    }
                                }
                            }, 500L)
                        }
                        // When playback ends, position listeners get the full duration as the
                        // final position.
                        playbackPositionListeners.forEach { listener -> listener(player.duration) }
                    }
                }

                playerStateChangedListeners.forEach { listener -> listener(playWhenReady, playbackState) }
            }
        })

        // Removing the callback first keeps repeated calls from running several update loops at
        // once.
        handler.removeCallbacks(runnable)
        return@coroutineScope handler.postDelayed(runnable, playbackPositionUpdateInterval)
    }

    /**
     * Fetches the video files of the Vimeo video with the given id.
     */
    private suspend fun getVideos(id: String): List<VideoFile> = suspendCoroutine { continuation ->
        client.fetchNetworkContent("/videos/" + id, object : ModelCallback<Video>(Video::class.java) {
            override fun success(vimeoModel: Video?) {
                continuation.resume(vimeoModel!!.files!!)
            }

            override fun failure(vimeoError: VimeoError?) {
                continuation.resumeWith(Result.failure(vimeoError!!))
            }

        })
    }

    /**
     * Sets a listener to get triggered when we need a new video to play because the playlist is empty and the current video is about to end.
     * @param listener a function(videoId: String) to get called when we need a new video added to the playlist. The videoId is the currently ending video.
     */
    fun setNextVideoListener(listener: (id: String) -> Unit) {
        nextVideoListener = listener
    }

    /**
     * Adds a Vimeo video to the playlist of the player.
     * @param context the context this preparePlayer is called from, if it is being called after a fullscreen has been entered and the original activity has been destroyed by the system.
     * @param ids the ID of the video to add to the playlist.
     */
    suspend fun addVideoToPlaylist(context: Context, vararg ids: String) = coroutineScope {
            // The fetches run in parallel. If any of them fails, awaitAll throws and neither
            // backingPlaylist nor the playlist gets anything. Only files whose quality name is
            // "HLS" are kept.
            val videos = ids.map { id ->
                async {
                    getVideos(id)
                }
            }.awaitAll().flatten().filter { file -> file.quality?.name == "HLS" }

            // Ids are recorded only after every fetch has succeeded. The playlist then gains one
            // source per HLS file found, not one per id.
            backingPlaylist.addAll(ids)
            videos.forEach { file ->
                addHlsLinkToPlaylist(context, file.link)
            }
    }

    /**
     * Adds a video from a direct link to the playlist of the player. This can either be an .mp4 or HLS url.
     * @param context the context this preparePlayer is called from, if it is being called after a fullscreen has been entered and the original activity has been destroyed by the system.
     * @param url the url/links of the video(s) to add to the playlist.
     */
    fun addVideoToPlaylistFromDirectLink(context: Context, vararg url: String) {
        backingPlaylist.addAll(url)
        url.forEach { link ->
            if(link.contains(".mp4")) {
                addMp4LinkToPlaylist(context, link)
            } else {
                addHlsLinkToPlaylist(context, link)
            }
        }
    }

    /**
     * Adds a video/audio file from local file directories.
     * @param context the context this preparePlayer is called from, if it is being called after a fullscreen has been entered and the original activity has been destroyed by the system.
     * @param uri the Uri of the video to add to the playlist.
     */
    fun addVideoToPlaylistFromUri(context: Context, vararg uri: Uri) {
        // Uris are recorded as their toString() form.
        backingPlaylist.addAll(uri.map { it.toString() })
        uri.forEach { addLocalFileToPlaylist(context, it) }
    }

    private fun addHlsLinkToPlaylist(context: Context, link: String) {
        val userAgent = Util.getUserAgent(context, "videoplayer")
        val mediaSourceFactory = HlsMediaSource.Factory(DefaultDataSourceFactory(context, userAgent))
        val mediaSource = mediaSourceFactory.createMediaSource(Uri.parse(link))
        playlist.addMediaSource(mediaSource)
    }

    private fun addMp4LinkToPlaylist(context: Context, link: String) {
        val userAgent = Util.getUserAgent(context, "videoplayer")
        val mediaSourceFactory = ProgressiveMediaSource.Factory(DefaultDataSourceFactory(context, userAgent))
        val mediaSource = mediaSourceFactory.createMediaSource(Uri.parse(link))
        playlist.addMediaSource(mediaSource)
    }

    private fun addLocalFileToPlaylist(context: Context, uri: Uri) {
        val userAgent = Util.getUserAgent(context, "videoplayer")
        val mediaSourceFactory = ProgressiveMediaSource.Factory(DefaultDataSourceFactory(context, userAgent))
        val mediaSource = mediaSourceFactory.createMediaSource(uri)
        playlist.addMediaSource(mediaSource)
    }

    /**
     * If you are using VideoPlayerControlView, this function can be used to configure additional elements on it.
     * Attach the returned view setup in the onCreateView of your Fragment or onCreate in your Activity to use it.
     * @param config the callback that is being called when configuring the ControlView. Use the {it} view to reference the view itself. e.g.
     * Example:
     * videoPlayerController.setControlViewConfig {
     *      val additionalButton = it.findViewById<FloatingActionButton>(R.id.add_btn)
     *      additionalButton.setOnClickListener {
     *          // handle click.
     *      }
     * }
     */
    fun setControlViewConfig(config: (view: View) -> Unit) {
        controlViewConfig = config
    }

    /**
     * Configures the ControlView as configured through setControlViewConfig.
     * @param controlView the ControlView containing additional ui elements that has previously been configured through setControlViewConfig.
     */
    fun configureControlView(controlView: View) {
        controlViewConfig?.invoke(controlView)
    }

    /**
     * Gets the index for the renderer option type, if there is no renderers available, it returns 0.
     * If there are multiple renderers of the same type, it returns last found renderer index of that renderer type.
     * Below are the ExoPlayer renderer options:
     * Constant     | Description
     * ------------ | -------------
     * C.TRACK_TYPE_DEFAULT | The normal track type, not fitting the other track types
     * C.TRACK_TYPE_UNKNOWN | Explicitly unknown track type
     * C.TRACK_TYPE_AUDIO | Track type of audio, languages, codecs etc.
     * C.TRACK_TYPE_VIDEO | Track type of video, resolution etc.
     * C.TRACK_TYPE_TEXT | Track type of subtitles/closed captioning
     * C.TRACK_TYPE_METADATA | Track type of metadata
     * C.TRACK_TYPE_CAMERA_MOTION | Track type of camera motion
     * C.TRACK_TYPE_IMAGE - Track type for the image renderer
     *
     */
    fun getRendererIndex(type: Int): Int {
        var rendererIndex = 0
        // The last match wins, and 0 is returned when nothing matches. For renderer types video,
        // audio, text, asking for C.TRACK_TYPE_TEXT returns 2.
        for (i in 0 until player.rendererCount) {
            val rendererType = player.getRendererType(i)
            if (rendererType == type) {
                rendererIndex = i
            }
        }

        return rendererIndex
    }

    /**
     * Gets the list of formats available through the renderer found by rendererIndex.
     * @param rendererIndex the index of the renderer you wish to get the formats from.
     * @return returns a list of formats, or empty list if none are found.
     */
    fun getFormatsOfRenderer(rendererIndex: Int): MutableList<Format> {
        val trackInfo = trackSelector.currentMappedTrackInfo
        // Before tracks have been selected there is no mapped track info, and so no formats.
        val trackGroups = trackInfo?.getTrackGroups(rendererIndex) ?: return mutableListOf()
        val formats = mutableListOf<Format>()

        for(groupIndex in 0 until trackGroups.length) {
            for(formatIndex in 0 until trackGroups[groupIndex].length) {
                formats.add(trackGroups[groupIndex].getFormat(formatIndex))
            }
        }

        return formats
    }

    /**
     * Figures out if the renderer found by the rendererIndex has any tracks.
     * @param rendererIndex the index of the renderer you wish to check.
     * @return returns true if the renderer has tracks, otherwise false.
     */
    fun rendererHasTracks(rendererIndex: Int): Boolean {
        val trackInfo = trackSelector.currentMappedTrackInfo
        val trackGroups = trackInfo?.getTrackGroups(rendererIndex)

        // When no track info is mapped yet, this is false rather than an error.
        return (trackGroups?.length ?: 0) > 0
    }

    /**
     * Plays the player if it is paused or pauses the player if it is playing.
     */
    fun playPause() {
        player.playWhenReady = player.playWhenReady.not()
    }

    /**
     * Pauses the player.
     */
    fun stop() {
        player.playWhenReady = false
    }
    /**
     * Plays the player.
     */
    fun play() {
        // overrideNextPlay makes the next first STATE_READY start playback even when autoplay is
        // off.
        overrideNextPlay = true
        player.playWhenReady = true
    }

    /**
     * Used for resetting the app orientation after going into fullscreen mode. This is used where the app previously had a fixed orientation, and no orientation has been configured by us, using VideoPlayerController.
     */
    fun resetAppOrientation(activity: Activity) {
        activity.requestedOrientation = originalAppOrientation
    }

    fun getCurrentPlayingVideoId(): String {
        // This depends on backingPlaylist lining up index for index with the player's windows. It
        // throws if the window index is past its end.
        return backingPlaylist[player.currentWindowIndex]
    }

    fun preserveVideoPlayerNextDestroy(preserve: Boolean) {
        preservePlayer = preserve
    }

    private fun clearPlaylist() {
        backingPlaylist.clear()
        playlist = ConcatenatingMediaSource()
    }

    internal fun requestNextVideo() {
        // The listener fires at most once per video. The flag is cleared only when a new video is
        // prepared or the window changes.
        if (!hasRequestedNextVideo) {
            nextVideoListener(lastPlayedVideo)
        }
        hasRequestedNextVideo = true
    }

    internal fun goToBackground() {
        if (!inFullscreen) {
            stop()
        }
        isPlayerPlaying = player.playWhenReady
    }

    fun releaseVideoPlayer() {
        if (!preservePlayer) {
            if (isInitialized()) {
                player.release()
                // The position updates end with the player; preparePlayer starts them again
                handler.removeCallbacks(runnable)
                // A released ExoPlayer cannot be reused, so the next preparePlayer builds a new
                // one.
                reCreatePlayer = true
                overrideNextPlay = false
                startOverlayVisible = true
            }
        }
        // Preservation is one-shot: it covers a single release call.
        preservePlayer = false
    }

    internal fun goToForeground() {
        player.playWhenReady = isPlayerPlaying || config.autoPlayVideosOnResume
    }

    /**
     * Opens the video player in fullscreen.
     */
    fun goFullScreen(context: Context, rotated: Boolean = false) {
        inFullscreen = true
        rotatedIntoFullscreen = rotated

        context.startActivity(Intent(context, ActivityFullScreenVideoPlayer::class.java))
        userInteractionOccured()
    }

    /**
     * This function is meant to get called on user interaction with the video player, to reset the inactivity overlay timer.
     * The overlay to block the functionality of the player shows up after the configured inactivity delay since the last userInteractionOccured() call.
     */
    fun userInteractionOccured() {
        if(!config.userInactivityOverlayEnabled) return

        // While the overlay feature is enabled, every interaction also resumes playback.
        play()
        inactivityOverlayTimer?.cancel()
        inactivityOverlayVisible.postValue(false)
        // The initial delay and the period are the same, but the task cancels its own timer, so it
        // runs once per interaction. The delay is in milliseconds.
        inactivityOverlayTimer = kotlin.concurrent.timer(initialDelay = config.userInactivityOverlayDelay, period = config.userInactivityOverlayDelay) {
            // The timer runs on its own thread, so stop() is posted to the main looper. postValue
            // is usable from any thread.
            Handler(Looper.getMainLooper()).post { stop() }
            inactivityOverlayVisible.postValue(true)
            inactivityOverlayTimer?.cancel()
        }
    }
}
