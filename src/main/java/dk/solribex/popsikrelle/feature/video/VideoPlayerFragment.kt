/*
 * Plays a chosen, resumed or playlist video either in the shared local player or on a Cast
 * receiver, with a snapping carousel of upcoming videos. onCreate reads the online flag and notes
 * a running Cast session, and onActivityCreated wires the view model's LiveData, the buttons and
 * the menu spinner before picking a start video from the navigation argument. The view model's
 * videoList is shared state whose head is treated as the next video to queue, while currentVideo
 * drives the title, the download menu and the "lastPlayedVideo" preference. Session callbacks move
 * playback between the local player and the receiver; they arrive only between onResume, which
 * registers the listener, and onPause, which removes it.
 */
package dk.solribex.popsikrelle.feature.video

import android.media.AudioManager
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearSnapHelper
import com.airbnb.epoxy.TypedEpoxyController
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.pixplicity.easyprefs.library.Prefs
import dk.solribex.android_epoxy_ktx.withController
import dk.solribex.popsikrelle.MainActivity
import dk.solribex.popsikrelle.R
import dk.solribex.popsikrelle.databinding.FragmentVideoPlayerBinding
import dk.solribex.popsikrelle.models.Video
import dk.solribex.popsikrelle.util.MyBounceInterpolator
import dk.solribex.videoplayer.Exstentions.setupVideoPlayerWithLifecycle
import dk.solribex.videoplayer.controller.VideoPlayerController
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.viewModel

@Suppress("UNCHECKED_CAST", "SENSELESS_COMPARISON")

class VideoPlayerFragment() : Fragment() {
    /**
     * Assigned in onCreateView. Everything in onActivityCreated, the cast callbacks and
     * castProgressListener reach the views through it, so none of them may run before the view
     * exists.
     */
    lateinit var dataBinding: FragmentVideoPlayerBinding
    val viewModel: VideoPlayerViewModel by viewModel()
    /**
     * Read once in onCreate from "userOnline" and defaulting to false, so the fragment runs
     * offline if the preference was never written. It picks online lists and URL streaming, or
     * stored files played by URI, for the whole lifetime of the fragment.
     */
    var isOnline: Boolean = false
    val args: VideoPlayerFragmentArgs by navArgs()

    /**
     * Mirrors the title of currentVideo. Its observer copies it into the binding.
     */
    private val currentTitle = MutableLiveData<String>()
    /**
     * Holds the controller object itself, not a new instance, so it outlives this fragment.
     * Anything added to its listener lists must be removed again in onDestroyView.
     */
    val videoPlayerController = VideoPlayerController
    private val prefs = Prefs.getPreferences()
    /**
     * True while a Cast session exists. It is set in onCreate, onSessionStarted and
     * onSessionEnded. It shows the cast overlay and sends chosen videos to prepareCast instead of
     * the local player.
     */
    var isCasting = MutableLiveData(false)
    /**
     * Holds one snapshot of CastContext.castState taken in onActivityCreated. Only
     * NO_DEVICES_AVAILABLE hides the route button.
     */
    private var castState = MutableLiveData<Int>()

    /**
     * The first videoList delivered while a current video is set only fills the carousel. Every
     * later list also queues its head in the player.
     */
    private var firstInit: Boolean = true
    /**
     * Kept as a field so the exact lambda added to the controller can be removed in onDestroyView.
     */
    private lateinit var videoChangedListener: (newVideo: String, oldVideo: String) -> Unit

    /**
     * Set from the session manager in onResume and from onSessionStarted. Cleared in onPause and
     * onSessionEnded. prepareCast takes its RemoteMediaClient from here, so with no session the
     * safe calls skip the load and the listener registration.
     */
    private var castSession: CastSession? = null
    /**
     * Replaced by onActivityCreated, prepareCast and onSessionResumed. The cast buttons, seek bar
     * and status listener read this field when they fire, so they act on whichever client was
     * stored last.
     */
    var remoteMediaClient: RemoteMediaClient? = null
    /**
     * Set in onCreate. Registration in onResume and removal in onPause both go through it.
     */
    private lateinit var sessionManager: SessionManager

    /**
     * A single instance, so onPause removes the same object that onResume added.
     */
    private val sessionManagerListener: SessionManagerListener<CastSession> =
        CustomSessionManagerListener()

    private val castContext: CastContext? = CastContext.getSharedInstance()

    /**
     * Built lazily so that dataBinding.epoxyRecycler exists before the controller is created. Its
     * first use is in onActivityCreated.
     */
    private val controller: TypedEpoxyController<List<Video>> by lazy {
        dataBinding.epoxyRecycler.withController(VideoListBuilder(this))
    }

    // The screen's actions live in the helper classes beside this fragment
    private val previousVideoAction = PreviousVideo(this)::execute
    /**
     * Each helper is built once, with this fragment, when the fragment is constructed. The click
     * handlers and the download observer below invoke these function references inside
     * lifecycleScope.launch.
     */
    private val nextVideoAction = this::advancePlayback
    private val backAction = DelayedExit(this)::execute
    private val soundAction = VolumeToggle(this)::execute
    private val downloadVideoAction = OfflineDownload(this)::execute
    private val downloadProgressAction = this::showDownloadFinished

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's own layoutInflater and not attached to container. Returning
        // the root hands the view to the fragment manager.
        dataBinding = FragmentVideoPlayerBinding.inflate(layoutInflater)
        return dataBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, before any view is created.
        setupVideoPlayerWithLifecycle()
        isOnline = prefs.getBoolean("userOnline", false)

        // castContext must be non-null here, because casting null to the non-null SessionManager
        // type throws.
        sessionManager = castContext?.sessionManager as SessionManager
        if (sessionManager.currentSession != null) {
            // A session already running when the fragment is created marks casting at once.
            // postValue delivers the value later to the observer added in onActivityCreated.
            isCasting.postValue(true)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // castSession is only set from onResume on, so a running session is read from the manager
        remoteMediaClient = sessionManager.currentCastSession?.remoteMediaClient
        // The same listener object is added again by prepareCast for each cast load.
        remoteMediaClient?.addListener(remoteMediaClientListener)

        isCasting.observe(viewLifecycleOwner, {
            if (it) {
                dataBinding.enableCastOverlay = true
                // Swallow clicks while the cast overlay is shown
                dataBinding.castOverlay.setOnClickListener { }

            } else {
                dataBinding.enableCastOverlay = false
            }
        })
        val mediaRouteButton: MediaRouteButton = dataBinding.mediaRouteButton
        CastButtonFactory.setUpMediaRouteButton(requireContext(), mediaRouteButton)
        // Only this snapshot is ever posted in the shown code. The route button's visibility is
        // not updated after the view is set up.
        castContext?.let { castState.postValue(it.castState) }
        castState.observe(viewLifecycleOwner, {
            // Every other state, including a null value, keeps the route button visible.
            if (it != null && it == CastState.NO_DEVICES_AVAILABLE) {
                dataBinding.devicesAvailable = false
            } else {
                dataBinding.devicesAvailable = true
            }
        })


        // Bounce animation for buttons
        val animation =
            AnimationUtils.loadAnimation(requireContext(), R.anim.button_bounce)
        val interpolator =
            MyBounceInterpolator(0.5, 20.0)
        // This one Animation instance is shared by the previous, next, back and sound buttons and
        // passed to the download progress action.
        animation.interpolator = interpolator

        if (isOnline) {
            viewModel.getVideos()
            // The carousel gets no data here. Online lists reach it through the videoList
            // observer, which waits for a current video.
            dataBinding.epoxyRecycler.setController(controller)

        } else {
            val list = viewModel.getOfflineVideos(requireContext())


            val videos = mutableListOf<Video>()
            for (url in list) {
                // Worked example for a stored path ending in "My_clip+true+42.mp4". isPremium is
                // true because the path contains "true" anywhere. The title is "My clip", and
                // fileName "My_clip" is the preference key for the image URL, read with "" as the
                // default. The id is the text between the last "+" and the next ".", here "42".
                val isPremium = url.contains("true")
                val title = url.substringAfterLast("/").substringBefore("+")
                    .replace("_", " ")
                val fileName = url.substringAfterLast("/").substringBefore("+")
                val imageUrl = prefs.getString(fileName, "")
                val id = url.substringAfterLast("+").substringBefore(".")
                videos.add(
                    Video(
                        id,
                        title,
                        isPremium,
                        "",
                        url,
                        imageUrl!!
                    )
                )
            }
            // value is set on the spot so next and previous, which read videoList.value, see the
            // offline list at once. The carousel gets the list here: offline no current video is
            // set first, which the list observer below waits for.
            viewModel.videoList.value = videos
            controller.setData(videos)
            // playChosenVideo and playInitialVideo look up offline videos by id in this LiveData,
            // so it must be set before either runs.
            viewModel.offlineVideos.value = videos
        }

        dataBinding.epoxyRecycler.setController(controller)

        // Snap the carousel to one video at a time
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(dataBinding.epoxyRecycler)

        setupAudioManager()



        // Routing of args.video: "abc" plays that id from the start, "playlist+17" loads playlist
        // "17", and null, "" or "none" fall to the last branch. If "playlist" has no "+",
        // substringAfter returns the whole string as the id.
        if (!args.video.isNullOrEmpty() && args.video != "none" && !args.video!!.startsWith("playlist")) {
            // Play specific video from beginning
            playChosenVideo(args.video!!)
        } else if (args.video?.startsWith("playlist") == true) {
            val playlistId = args.video!!.substringAfter("+")
            viewModel.getSelectedPlaylist(playlistId)
            // Set before the delayed start. It switches videoChangedListener, playOnlineVideo and
            // the cast idle handler to rotate the list instead of fetching a new one.
            playingPlaylist = true
            lifecycleScope.launch {

                // Waits a fixed two seconds for getSelectedPlaylist to fill videoList. If the list
                // is still null or empty by then, firstOrNull gives null and nothing starts.
                delay(2000)
                val firstVideo = viewModel.videoList.value?.firstOrNull()
                if (firstVideo != null) {
                    if (isCasting.value == true) {
                        // loadNewPlaylist = false keeps the selected playlist in videoList instead
                        // of letting getPlayList(video.id) replace it.
                        prepareCast(
                            firstVideo,
                            loadNewPlaylist = false,
                            playingPlaylist = true,
                        )
                    } else {
                        playOnlineVideo(
                            firstVideo, loadNewPlaylist = false
                        )
                    }
                }
            }
        } else {
            if (args.video.isNullOrEmpty()) {
                val lastPlayedVideo = viewModel.lastPlayedVideo
                // Resume from the last played video if there is one
                if (lastPlayedVideo != null && lastPlayedVideo.isNotEmpty()) {
                    playInitialVideo(lastPlayedVideo)
                } else {
                    viewModel.getPlayList()
                }
            } else {
                // Reached when args.video is "none". Only a list is requested, and no video is
                // started here.
                viewModel.getPlayList()
            }
        }

        // Keep current video and playlist in sync when the player moves on to a new video, for as
        // long as this view lives
        videoChangedListener = { _, _ ->
            val newVideo = viewModel.videoList.value?.first()
            if (isOnline && !playingPlaylist) {
                // Online and not in a playlist, the new video is the head of videoList, the one
                // queued by the list observer. It becomes current, goes to administerPrevious, and
                // getPlayList(newVideo.id) loads the next list, whose head the observer queues in
                // turn. first() throws on an empty list, while a null list gives null.
                viewModel.currentVideo.postValue(newVideo)
                viewModel.administerPrevious(newVideo)
                viewModel.getPlayList(newVideo?.id)
            } else if (isOnline && playingPlaylist) {
                // Rotate the playlist: the video that just started moves to the end, so list[0] is
                // always the next one to queue. With [A, B, C] and A starting, the list becomes
                // [B, C, A] and B is queued, by the list's observer, once.
                val list = viewModel.videoList.value as MutableList<Video>
                list.remove(newVideo)
                if (newVideo != null) {
                    list.add(list.size, newVideo)
                }
                // The same list object is mutated in place and posted again. LiveData dispatches
                // every set value, so the list observer still runs and queues the new head.
                viewModel.videoList.postValue(list)
                viewModel.currentVideo.postValue(newVideo)
                viewModel.administerPrevious(newVideo)
            } else {
                // Offline, only the current video changes. The list is neither rotated nor
                // refetched.
                viewModel.currentVideo.postValue(newVideo)
            }
        }
        // Added once per view, and onDestroyView removes the same lambda.
        videoPlayerController.currentVideoChangedListeners.add(videoChangedListener)

        // Clicklistener to jump to previous video of list
        dataBinding.previousVideo.setOnClickListener {
            (activity as MainActivity).playButtonSound()

            it.startAnimation(animation)
            lifecycleScope.launch {
                // The action and the click lockout run in separate coroutines, so the lockout does
                // not wait for the action to finish. The next button below blocks clicks for 1500
                // ms instead of 500.
                previousVideoAction()
            }
            lifecycleScope.launch {
                it.isClickable = false
                delay(500)
                it.isClickable = true
            }

        }


        dataBinding.nextVideo.setOnClickListener {
            (activity as MainActivity).playButtonSound()
            it.startAnimation(animation)
            lifecycleScope.launch {
                nextVideoAction()
            }
            lifecycleScope.launch {
                it.isClickable = false
                delay(1500)
                it.isClickable = true
            }

        }


        viewModel.downloadProgress.observe(viewLifecycleOwner, { progress ->
            lifecycleScope.launch {
                // Each progress value launches its own coroutine and hands the shared bounce
                // animation to the action.
                downloadProgressAction(
                    progress,
                    animation
                )
            }
        })

        // Play an offline video chosen elsewhere
        viewModel.videoToPlay.observe(viewLifecycleOwner, { video ->
            playOfflineVideo(video, false)

        })

        viewModel.currentVideo.observe(viewLifecycleOwner, { video ->
            currentTitle.postValue(video.title)
            // Written on every change of the current video, whether it came from a button, a list
            // rotation or a cast callback.
            Prefs.getPreferences().edit().putString("lastPlayedVideo", video.id).apply()

            // Worked example: a title "Blå æble" gives "Blaa_aeble". Only the lower-case letters
            // listed are replaced. For offline videos, whose titles came from file names with "_"
            // turned into spaces, this gives back the stored name.
            val fileName = video?.title?.replace("æ", "ae")
                ?.replace("ø", "oe")
                ?.replace("å", "aa")
                ?.replace(" ", "_")

            // Offer removal instead of download when the video is already stored
            if (File(
                    requireContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES),
                    "/$fileName+${video.premium}+${video.id}.mp4"
                ).exists()
            ) {
                dataBinding.downloadFinished.visibility = View.VISIBLE

                val moreArray: List<String> = listOf(
                    "", getString(R.string.SEARCH_VIDEO),
                    getString(R.string.REMOVE_FROM_DOWNLOADS),
                    getString(R.string.PLAYLISTS),
                    getString(R.string.STREAM)
                )
                // context?.let gives a null adapter when the fragment is detached, and the null
                // adapter is then set on the spinner.
                val customSpinnerAdapter: CustomSpinnerAdapter? =
                    context?.let {
                        CustomSpinnerAdapter(
                            it,
                            R.layout.custom_spinner_dropdown_item,
                            moreArray,
                            0
                        )
                    }
                customSpinnerAdapter?.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
                dataBinding.more.adapter = customSpinnerAdapter
            } else {
                dataBinding.downloadFinished.visibility = View.GONE

                val moreArray: List<String> = listOf(
                    "", getString(R.string.SEARCH_VIDEO),
                    getString(R.string.DOWNLOAD_VIDEO),
                    getString(R.string.PLAYLISTS),
                    getString(R.string.STREAM)
                )
                val customSpinnerAdapter: CustomSpinnerAdapter? =
                    context?.let {
                        CustomSpinnerAdapter(
                            it,
                            R.layout.custom_spinner_dropdown_item,
                            moreArray,
                            0
                        )
                    }
                customSpinnerAdapter?.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
                dataBinding.more.adapter = customSpinnerAdapter
            }
        })


        currentTitle.observe(viewLifecycleOwner, { title ->
            dataBinding.title = title
        })


        // The back button runs the DelayedExit action, while the system back gesture below pops
        // straight to home.
        dataBinding.back.setOnClickListener {
            (activity as MainActivity).playButtonSound()
            it.startAnimation(animation)
            lifecycleScope.launch {
                backAction()
            }
        }


        // Pop back to the home screen when back is pressed
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Pops every destination above homeFragment and keeps homeFragment itself. The
                    // callback is tied to viewLifecycleOwner, so it is removed with the view.
                    findNavController().popBackStack(R.id.homeFragment, false)
                }
            }
        )

        // Unlike the other buttons, no button sound is played before the volume action.
        dataBinding.sound.setOnClickListener {
            it.startAnimation(animation)
            lifecycleScope.launch {
                soundAction()
            }
        }


        // Setup of Spinner/droplist
        val moreArray: List<String> = listOf(
            "", getString(R.string.SEARCH_VIDEO), getString(R.string.DOWNLOAD_VIDEO),
            getString(R.string.PLAYLISTS), getString(R.string.STREAM)
        )

        val customSpinnerAdapter: CustomSpinnerAdapter? =
            context?.let {
                CustomSpinnerAdapter(
                    it,
                    R.layout.custom_spinner_dropdown_item,
                    moreArray,
                    0
                )
            }
        customSpinnerAdapter?.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)

        dataBinding.more.adapter = customSpinnerAdapter

        // Items are compared by their text, not their position, because position 2 holds either
        // download or removal depending on the adapter in place.
        dataBinding.more.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {
                if (parent?.getItemAtPosition(position) as String == getString(R.string.SEARCH_VIDEO)) {
                    // The local player is stopped before leaving for search, in both online and
                    // offline mode.
                    videoPlayerController.stop()
                    if (!isOnline) {
                        findNavController().navigate(R.id.action_global_offlineSearchFragment)
                    } else {
                        findNavController().navigate(R.id.action_global_searchFragment)
                    }
                    dataBinding.more.setSelection(0)
                } else if (parent.getItemAtPosition(position) as String == getString(R.string.DOWNLOAD_VIDEO)) {
                    // Download needs both online mode and viewModel.hasFullAccess. Without full
                    // access the subscription screen opens instead.
                    if (!isOnline) {
                        Toast.makeText(
                            context,
                            "Videoer kan ikke downloades når du er offline",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else if (!viewModel.hasFullAccess) {
                        findNavController().navigate(R.id.action_global_subscriptionFragment)
                    } else if (isOnline && viewModel.hasFullAccess) {
                        lifecycleScope.launch {
                            downloadVideoAction()
                        }


                        // Change Spinner choices
                        val moreArray: List<String> = listOf(
                            "", getString(R.string.SEARCH_VIDEO),
                            getString(R.string.REMOVE_FROM_DOWNLOADS),
                            getString(R.string.PLAYLISTS),
                            getString(R.string.STREAM)
                        )
                        // The menu switches to offering removal as soon as the download is
                        // launched, without waiting for it to finish.
                        val customSpinnerAdapter: CustomSpinnerAdapter =
                            CustomSpinnerAdapter(
                                requireContext(),
                                R.layout.custom_spinner_dropdown_item,
                                moreArray,
                                0
                            )
                        customSpinnerAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
                        dataBinding.more.adapter = customSpinnerAdapter
                    }

                    dataBinding.more.setSelection(0)
                } else if (parent.getItemAtPosition(position) as String == getString(R.string.REMOVE_FROM_DOWNLOADS)) {

                    val currentVideo = viewModel.currentVideo.value
                    val fileName = currentVideo?.title?.replace("æ", "ae")
                        ?.replace("ø", "oe")
                        ?.replace("å", "aa")
                        ?.replace(" ", "_")

                    val context = requireContext()

                    // Must match the path tested in the currentVideo observer: the same letter
                    // replacements, then "+premium+id.mp4". If currentVideo is null, the name
                    // contains "null".
                    val fileLocation = File(
                        context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "/$fileName+" +
                                "${currentVideo?.premium}+${currentVideo?.id}.mp4"
                    )
                    fileLocation.delete()

                    Toast.makeText(requireContext(), "Video fjernet fra downloads", Toast.LENGTH_SHORT)
                        .show()

                    // Hides the downloaded marker and restores the download choice, mirroring the
                    // observer's branch for a missing file.
                    dataBinding.downloadFinished.visibility = View.GONE

                    // Change Spinner choices
                    val moreArray: List<String> = listOf(
                        "", getString(R.string.SEARCH_VIDEO),
                        getString(R.string.DOWNLOAD_VIDEO),
                        getString(R.string.PLAYLISTS),
                        getString(R.string.STREAM)
                    )
                    val customSpinnerAdapter: CustomSpinnerAdapter =
                        CustomSpinnerAdapter(
                            requireContext(),
                            R.layout.custom_spinner_dropdown_item,
                            moreArray,
                            0
                        )
                    customSpinnerAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
                    dataBinding.more.adapter = customSpinnerAdapter

                    dataBinding.more.setSelection(0)
                } else if (parent.getItemAtPosition(position) as String == getString(R.string.PLAYLISTS)) {


                    if (!viewModel.hasFullAccess) {

                        findNavController().navigate(R.id.action_global_subscriptionFragment)
                    } else {
                        // The playlist screen needs full access and online mode. Offline users
                        // with access get a toast instead.
                        if (viewModel.hasFullAccess && isOnline) {

                            findNavController().navigate(R.id.playlistFragment)

                        } else {
                            Toast.makeText(requireContext(), "Ingen internetforbindelse", Toast.LENGTH_SHORT).show()
                        }
                    }
                    dataBinding.more.setSelection(0)

                } else if (parent.getItemAtPosition(position) as String == getString(R.string.SUBTITLES)) {

                    dataBinding.more.setSelection(0)

                } else if (parent.getItemAtPosition(position) as String == getString(R.string.STREAM)) {

                    // Opens the route chooser of the MediaRouteButton prepared earlier in this
                    // method.
                    mediaRouteButton.showDialog()
                    dataBinding.more.setSelection(0)

                }

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Nothing happens until a current video exists. After that, each list queues its head in
        // the local player: online by URL, offline by parsing the stored path into a Uri. The
        // carousel is scrolled back to its start 500 ms later, after the new data has been laid
        // out.
        viewModel.videoList.observe(viewLifecycleOwner, { videoList ->
            if (videoList != null && viewModel.currentVideo.value != null) {
                controller.setData(videoList)
                // The first list only fills the carousel; later lists queue their first video
                if (firstInit) {
                    firstInit = false
                } else if (isOnline) {
                    videoPlayerController.addVideoToPlaylistFromDirectLink(
                        requireContext(),
                        videoList.first().onlineUrl
                    )
                } else {
                    videoPlayerController.addVideoToPlaylistFromUri(
                        requireContext(),
                        videoList.first().onlineUrl.toUri()
                    )
                }
                Handler().postDelayed({
                    dataBinding.epoxyRecycler.scrollToPosition(0)
                }, 500L)
            }
        })

        // While casting, any change in the local player's playing state stops it, so it cannot
        // play alongside the receiver.
        videoPlayerController.playerPlayingLive.observe(viewLifecycleOwner, {
            if (isCasting.value == true) {
                videoPlayerController.stop()

            }
        })
    }

    /**
     * Online, it requests the video and plays each searchResult value for as long as the view
     * lives, so later values are played too. Offline, it waits for the offlineVideos list set in
     * onActivityCreated, which arrives once the view is started. Every entry whose id matches is
     * played in turn.
     */
    fun playChosenVideo(videoId: String) {
        if (isOnline) {
            viewModel.getSearchResult(videoId)
            viewModel.searchResult.observe(viewLifecycleOwner, { video ->
                if (isCasting.value == true) {
                    prepareCast(video)
                } else {
                    playOnlineVideo(video)
                }
            })
        } else {
            viewModel.offlineVideos.observe(viewLifecycleOwner, { videoList ->
                if (videoList != null && videoList.isNotEmpty()) {
                    for (video in videoList) {
                        if (video.id == videoId) {
                            if (isCasting.value == true) {
                                prepareCast(video)
                            } else {
                                playOfflineVideo(video, false)
                            }
                        }
                    }
                }
            })
        }
    }

    var playingPlaylist = false
    /**
     * Offline, it reads offlineVideos.value directly. onActivityCreated sets it with setValue
     * before this call, so the list is already there. An unknown id plays nothing.
     */
    fun playInitialVideo(videoId: String) {
        if (isOnline) {
            viewModel.getInitialVideo(videoId)
            viewModel.initialVideo.observe(viewLifecycleOwner, { video ->
                playOnlineVideo(video)
            })
        } else {
            viewModel.offlineVideos.value?.forEach { video ->
                if (video.id == videoId) {
                    playOfflineVideo(video, false)
                }
            }
        }
    }

    /**
     * position is the start time in milliseconds, and null means 0. loadNewPlaylist fetches a list
     * by this video's id and passes the video to administerPrevious. playingPlaylist rotates the
     * current list instead and queues its head in the local controller.
     */
    fun prepareCast(
        video: Video,
        position: Long? = null,
        loadNewPlaylist: Boolean = true,
        playingPlaylist: Boolean = false
    ) {
        // Replaces any client taken in onActivityCreated with the current session's client. With
        // castSession null, the client becomes null and nothing below reaches a receiver.
        remoteMediaClient = castSession?.remoteMediaClient
        remoteMediaClient?.addListener(remoteMediaClientListener)

        val movieMetadata =
            MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        movieMetadata.putString(MediaMetadata.KEY_TITLE, video.title)

        remoteMediaClient?.addProgressListener(castProgressListener, 0L)
        val startAt = position ?: 0L
        // The video's URL is the content id the receiver loads, declared as a buffered MP4 stream
        // with only a title in its metadata.
        val mediaInfo = MediaInfo.Builder(video.onlineUrl)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType("video/mp4")
            .setMetadata(movieMetadata)
            .build()

        val remoteMediaRequest = MediaLoadRequestData.Builder()
            .setMediaInfo(mediaInfo)
            .setCurrentTime(startAt)
            .build()
        remoteMediaClient?.load(
            remoteMediaRequest
        )



        // Setup play and pause button
        dataBinding.castPlaying = true
        // castPlaying is flipped as soon as the button is tapped. It is not waited on from a
        // receiver status.
        dataBinding.castPause.setOnClickListener {
            remoteMediaClient?.pause()
            dataBinding.castPlaying = false
        }
        dataBinding.castPlay.setOnClickListener {
            remoteMediaClient?.play()
            dataBinding.castPlaying = true
        }
        dataBinding.castProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                seekBar?.progress = progress
            }

            // castProgressListener fills the binding with milliseconds, so the seek bar's value is
            // passed to seek() as a millisecond position. Seeking happens only when the drag ends.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val seekTime = seekBar?.progress?.toLong()
                if (seekTime != null) {
                    remoteMediaClient?.seek(seekTime)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }
        })
        // Local playback stops once the load has been requested on the receiver.
        videoPlayerController.stop()

        viewModel.currentVideo.postValue(video)

        if (loadNewPlaylist) {
            viewModel.getPlayList(video.id)
            viewModel.administerPrevious(video)
        }
        if (playingPlaylist) {

            val list = viewModel.videoList.value as MutableList<Video>
            list.remove(video)
            list.add(list.size, video)
            viewModel.videoList.postValue(list)
            // After the add, the list holds at least this video, so list[0] exists. With [A, B, C]
            // and A cast, the list becomes [B, C, A] and B's URL is queued. A one-element list
            // queues the same video again.
            videoPlayerController.addVideoToPlaylistFromDirectLink(requireContext(), list[0].onlineUrl)
            viewModel.currentVideo.postValue(video)
            viewModel.administerPrevious(video)

        }

    }

    /**
     * Defaults: the video goes to administerPrevious, and a fresh list keyed by its id is
     * requested. Both flags are turned off by callers that keep an existing playlist. Fullscreen
     * is entered only after preparePlayer returns inside the coroutine.
     */
    fun playOnlineVideo(
        video: Video,
        addToPrevious: Boolean = true,
        goFullscreen: Boolean = false,
        loadNewPlaylist: Boolean = true
    ) {
        lifecycleScope.launch {
            videoPlayerController.preparePlayer(
                context = requireContext(),
                playerView = dataBinding.videoView,
                videoUrl = video.onlineUrl
            )
            if (goFullscreen) {
                videoPlayerController.goFullScreen(
                    context = requireContext()
                )
            }
        }
        // postValue delivers on the main thread later, so the title, menu and preference update
        // after this method returns.
        viewModel.currentVideo.postValue(video)

        if (addToPrevious) {
            viewModel.administerPrevious(video)
        }
        if (loadNewPlaylist) {
            viewModel.getPlayList(video.id)
        }
        // Rotate only; unlike the cast path, nothing is queued here, because the list's observer
        // queues the head of the posted list.
        if (playingPlaylist) {
            val list = viewModel.videoList.value as MutableList<Video>
            list.remove(video)
            list.add(list.size, video)
            viewModel.videoList.postValue(list)


        }


    }


    /**
     * Plays the stored file by URI. Unlike playOnlineVideo, it neither records a previous video
     * nor requests or rotates a list.
     */
    fun playOfflineVideo(video: Video, goFullscreen: Boolean) {
        lifecycleScope.launch {
            videoPlayerController.preparePlayer(
                context = requireContext(),
                playerView = dataBinding.videoView,
                videoUri = video.onlineUrl.toUri()

            )
            if (goFullscreen) {
                videoPlayerController.goFullScreen(
                    context = requireContext()
                )
            }
        }
        viewModel.currentVideo.postValue(video)
    }

    /**
     * Binds the volume seek bar to the music stream: the range is 0 up to the stream maximum, and
     * it starts at the current level. audioManager must be non-null, because the non-null
     * assertions on both values throw otherwise.
     */
    private fun setupAudioManager() {
        val audioManager =
            ContextCompat.getSystemService(requireContext(), AudioManager::class.java)
        val maxVolume =
            audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val volumeControl =
            audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)
        val volumeSeekbar = dataBinding.volume

        volumeSeekbar.max = maxVolume!!
        volumeSeekbar.progress = volumeControl!!

        volumeSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seek: SeekBar?, progress: Int, p2: Boolean) {
                // Flag 0 changes the level without showing the system volume panel or playing a
                // sound. Every progress step, including the initial one, is applied at once.
                audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
            }
        })
    }

    /**
     * Shows the receiver's progress; one listener, so adding it again does not add another.
     */
    private val castProgressListener = RemoteMediaClient.ProgressListener { progressMillis, durationMillis ->
        dataBinding.duration = durationMillis.toInt()
        // Milliseconds are narrowed to Int. Values up to 2,147,483,647 ms, about 24.8 days, keep
        // their meaning.
        dataBinding.progress = progressMillis.toInt()
    }

    /**
     * hasStartedNewVideo stops repeated IDLE updates from starting several loads. The first IDLE
     * sets it and casts the next video, further IDLE updates are ignored, and the next PLAYING
     * report clears it again.
     */
    private val remoteMediaClientListener = object : RemoteMediaClient.Listener {
        var hasStartedNewVideo = false
        override fun onStatusUpdated() {
            if (remoteMediaClient?.mediaStatus?.playerState == MediaStatus.PLAYER_STATE_PLAYING) {
                hasStartedNewVideo = false
            }
            if (remoteMediaClient?.mediaStatus?.playerState == MediaStatus.PLAYER_STATE_IDLE) {
                // Receiver went idle: start the next video once
                if (remoteMediaClient?.mediaStatus?.playerState == MediaStatus.PLAYER_STATE_IDLE && !hasStartedNewVideo) {
                    hasStartedNewVideo = true
                    // As in the local path, the head of videoList is the next video. Playlists
                    // rotate without fetching, while other videos use prepareCast's defaults,
                    // which fetch a list by the new id.
                    val nextVideo = viewModel.videoList.value?.first()
                    if (nextVideo != null) {
                        if (playingPlaylist) {
                            prepareCast(nextVideo, loadNewPlaylist = false, playingPlaylist = true)
                        } else {
                            prepareCast(nextVideo)
                        }
                    }

                }
            }
        }

        override fun onMetadataUpdated() {
        }

        override fun onQueueStatusUpdated() {
        }

        override fun onPreloadStatusUpdated() {
        }

        override fun onSendingRemoteMediaRequest() {
        }

        override fun onAdBreakStatusUpdated() {
        }
    }

    /**
     * An inner class, so it reads and writes this fragment's castSession, remoteMediaClient and
     * bindings directly.
     */
    inner class CustomSessionManagerListener :
        SessionManagerListener<CastSession> {
        /**
         * When the session ends, playback goes back to the local player with the same video,
         * keeping the current playlist. This listener stays, so a new session is followed too.
         */
        override fun onSessionEnded(session: CastSession, error: Int) {
            castSession = null
            isCasting.postValue(false)
            // Play video in current local player
            val currentVideo = viewModel.currentVideo.value
            if (currentVideo != null)
                // loadNewPlaylist = false keeps the current list. playOnlineVideo takes no
                // position, so the local player starts the video from the beginning.
                playOnlineVideo(
                    currentVideo,
                    loadNewPlaylist = false
                )
        }

        /**
         * Called by the SDK and also by onResume. It reads the castSession field rather than the
         * session parameter, which is why onResume stores the session before calling it. It
         * rebinds play, pause and seek, and takes the playing state from the client.
         */
        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
            remoteMediaClient = castSession?.remoteMediaClient
            dataBinding.castPlaying = remoteMediaClient?.isPlaying == true
            dataBinding.castPause.setOnClickListener {
                remoteMediaClient?.pause()
                dataBinding.castPlaying = false
            }
            dataBinding.castPlay.setOnClickListener {
                remoteMediaClient?.play()
                dataBinding.castPlaying = true
            }
            dataBinding.castProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    seekBar?.progress = progress
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    val seekTime = seekBar?.progress?.toLong()
                    if (seekTime != null) {
                        remoteMediaClient?.seek(seekTime)
                    }
                }
            })

        }

        override fun onSessionSuspended(p0: CastSession, p1: Int) {

        }

        override fun onSessionStarting(p0: CastSession) {
        }

        /**
         * Fires while resumed, because the listener is only registered between onResume and
         * onPause.
         */
        override fun onSessionStarted(session: CastSession?, sessionId: String) {
            castSession = session
            isCasting.postValue(true)

            activity?.invalidateOptionsMenu()
            val currentVideo = viewModel.currentVideo.value
            if (currentVideo != null)
                prepareCast(
                    currentVideo,
                    videoPlayerController.player.currentPosition,
                    false,
                    false
                )

        }

        override fun onSessionStartFailed(p0: CastSession, p1: Int) {
        }

        override fun onSessionEnding(p0: CastSession) {

        }

        override fun onSessionResuming(p0: CastSession, p1: String) {

        }

        override fun onSessionResumeFailed(p0: CastSession, p1: Int) {

        }
    }

    override fun onResume() {
        super.onResume()
        // A session that started or resumed while this fragment was away is picked up here.
        // onSessionResumed is then replayed so the cast controls bind to it.
        castSession = sessionManager.currentCastSession
        sessionManager.addSessionManagerListener(sessionManagerListener, CastSession::class.java)
        if (castSession != null) {
            sessionManagerListener.onSessionResumed(castSession!!, false)
        }
        dataBinding.castPlaying = remoteMediaClient?.isPlaying == true
        // Resumes the progress display for whichever client is stored. This may be the one left
        // from before the pause.
        remoteMediaClient?.addProgressListener(castProgressListener, 0L)


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, the shared controller would keep calling a listener tied to a destroyed
        // view, and each new view would add another.
        videoPlayerController.currentVideoChangedListeners.remove(videoChangedListener)
    }

    override fun onPause() {
        super.onPause()
        sessionManager.removeSessionManagerListener(
            sessionManagerListener,
            CastSession::class.java
        )
        // Session events are not delivered while paused. onResume reads the session again from the
        // manager.
        castSession = null
    }
}
