/*
 * Holds the video player's state: the video catalogue, playlists ordered by Firebase callable
 * functions, previous/next navigation that skips locked premium videos, and downloads of videos to
 * app storage. getVideos must run first, because every playlist answer waits on its job before it
 * is matched against the loaded catalogue. sortVideoList turns a list of ids into videoList, and
 * administerPlaylist reads videoList to choose what videoToPlay receives. downloadFile wraps an
 * OkHttp call in a suspending function and reports its progress through downloadProgress.
 */
package dk.solribex.popsikrelle.feature.video

import android.content.Context
import android.content.SharedPreferences
import android.os.Environment
import android.widget.Toast

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bumptech.glide.Glide
import com.google.firebase.functions.FirebaseFunctions
import com.pixplicity.easyprefs.library.Prefs

import dk.solribex.popsikrelle.models.Video
import dk.solribex.popsikrelle.service.firebase.VideoRepository

import java.io.File
import java.io.IOException

import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import me.jessyan.progressmanager.ProgressListener
import me.jessyan.progressmanager.ProgressManager
import me.jessyan.progressmanager.body.ProgressInfo

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import okio.buffer
import okio.sink

import timber.log.Timber

/**
 * Views observe the public LiveData fields, and this class only posts to them.
 */
class VideoPlayerViewModel(private val videoRepository: VideoRepository) : ViewModel() {

    private val prefs: SharedPreferences = Prefs.getPreferences()

    //Get data===========================================================================================
    private val allVideos = MutableLiveData<List<Video>>()
    // getPlaylist's answers wait for this load, so they are never matched against missing videos
    private var videosLoaded: Job? = null

    /**
     * Posts the catalogue unsorted, so observers get a list before any playlist order arrives.
     */
    fun getVideos() {
        videosLoaded = viewModelScope.launch {
            val videos = videoRepository.getVideos()
            // viewModelScope runs on the main thread, so value is set at once and sortVideoList
            // reads it after joining this job.
            allVideos.value = videos

            videoList.postValue(videos)
        }
    }

    /**
     * Posts only when the repository finds the video, so an unknown id leaves initialVideo
     * unchanged.
     */
    fun getInitialVideo(videoId: String) {
        viewModelScope.launch {
            val initialVideo = videoRepository.getVideo(videoId)
            initialVideo?.let { this@VideoPlayerViewModel.initialVideo.postValue(it) }
        }
    }

    fun getSearchResult(videoId: String) {
        viewModelScope.launch {
            val searchResult = videoRepository.getVideo(videoId)
            searchResult?.let { this@VideoPlayerViewModel.searchResult.postValue(it) }
        }
    }


    //Determine premium status of user
    var hasFullAccess: Boolean =
        prefs.getBoolean("full_access", false)

    val downloadProgress: MutableLiveData<Int> = MutableLiveData<Int>()
    val initialVideo: MutableLiveData<Video> = MutableLiveData<Video>()
    val searchResult: MutableLiveData<Video> = MutableLiveData<Video>()
    val videoList: MutableLiveData<List<Video>> = MutableLiveData<List<Video>>()
    val offlineVideos: MutableLiveData<List<Video>> = MutableLiveData<List<Video>>()
    val currentVideo: MutableLiveData<Video> = MutableLiveData<Video>()
    val videoToPlay: MutableLiveData<Video> = MutableLiveData<Video>()

    /**
     * A video is locked only when it is premium and the user lacks full access. For example, a
     * premium video with hasFullAccess false is locked, and any video is unlocked when it is true.
     */
    fun videoIsLocked(video: Video): Boolean {
        return when {
            hasFullAccess -> false
            !hasFullAccess && video.premium -> true
            !video.premium -> false
            else -> true
        }
    }

    /**
     * Returns the absolute paths of every file in the app's external Movies directory. The !!
     * operators throw when that directory or its listing is unavailable.
     */
    fun getOfflineVideos(context: Context): List<String> {
        val files = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!.listFiles()!!

        return List(files.size) {
            files[it].absolutePath
        }
    }


    /**
     * Records a playback on the server, and the result is only logged.
     */
    fun videoPlaybackStarted(videoId: String) {
        val data = hashMapOf(
            "videoId" to videoId
        )
        FirebaseFunctions.getInstance()
            .getHttpsCallable("videoPlaybackStarted")
            .call(data)
            .addOnSuccessListener {
                Timber.d("Video added to statistics document")
            }
            .addOnFailureListener {
                Timber.d("Fejl")
            }
    }

    /**
     * Asks the server for a playlist built around the video that is playing and sorts the answer
     * into videoList. A result that is not a list makes the cast throw inside the success
     * listener.
     */
    fun getPlayList(currentVideoId: String?) {

        val data = hashMapOf(
            "isPremium" to hasFullAccess,
            "currentlyPlaying" to currentVideoId
        )
        FirebaseFunctions.getInstance()
            .getHttpsCallable("getPlaylist")
            .call(data)
            .addOnSuccessListener {
                val list: List<String> = it.data as List<String>
                sortVideoList(list)
            }
            .addOnFailureListener {
                Timber.d("Fejl")
            }
    }

    /**
     * Without a current video, the server's first id becomes currentVideo. A second request is
     * then made around that video, and the first answer is sorted in the meantime.
     */
    fun getPlayList() {

        val data = hashMapOf(
            "isPremium" to hasFullAccess
        )
        FirebaseFunctions.getInstance()
            .getHttpsCallable("getPlaylist")
            .call(data)
            .addOnSuccessListener {
                val list: List<String> = it.data as List<String>

                viewModelScope.launch {
                    // If getVideos was never called the job is null, the catalogue stays empty and
                    // no current video is chosen.
                    videosLoaded?.join()
                    allVideos.value?.forEach { video ->
                        if (list.firstOrNull() == video.id) {
                            currentVideo.postValue(video)
                            getPlayList(video.id)
                        }
                    }
                }

                sortVideoList(list)
            }
            .addOnFailureListener {
                Timber.d("Fejl")
            }
    }

    /**
     * Same flow as getPlayList, but the server picks the list by playlistId.
     */
    fun getSelectedPlaylist(playlistId: String) {
        val data = hashMapOf(
            "isPremium" to hasFullAccess,
            "playlistId" to playlistId
        )
        FirebaseFunctions.getInstance()
            .getHttpsCallable("getPlaylist")
            .call(data)
            .addOnSuccessListener {
                val listOrder = it.data as List<String>
                sortVideoList(listOrder)
            }
            .addOnFailureListener {
                Timber.d("Fejl")
            }
    }


    /**
     * Ids with no video in the catalogue are dropped, and a repeated id keeps only its first
     * place. For listOrder [b, a, b] and videos [a, b], sortedList is [b, a, b] and uniqueList is
     * [b, a].
     */
    private fun sortVideoList(listOrder: List<String>) = viewModelScope.launch {
        videosLoaded?.join()
        var index = 0
        val sortedList = ArrayList<Video>()
        val videos = allVideos.value

        //Sorter listen af videoer efter rækkefølge fra cloud functions
        listOrder.forEach {
            videos?.forEach { video ->
                if (video.id == it) {
                    // index always equals sortedList.size, so this add appends.
                    sortedList.add(index, video)
                    index += 1
                }
            }
        }

        //Tjek for evt. duplicates
        val uniqueList: MutableList<Video> = mutableListOf()
        val set = HashSet<String>()
        sortedList.forEach {
            //Tilføj elementer der ikke er duplicates
            if (set.add(it.id)) {
                uniqueList.add(it)
            }
        }

        //Post sorteret og potentielt dupe-fri list tilbage til videoList
        if (uniqueList.isNotEmpty()) {
            videoList.postValue(uniqueList)
        }
    }

    //Playlist administration=============================================================================
    val lastPlayedVideo = Prefs.getPreferences().getString("lastPlayedVideo", "")
    val previousVideos: MutableList<Video> = mutableListOf()

    fun administerPrevious(video: Video?) {
        if (video != null) {
            // Inserting at size appends, so the newest video ends up last. A null video is
            // ignored.
            previousVideos.add(previousVideos.size, video)
        }
    }

    /**
     * Neighbours wrap around the list. With 5 videos and the current one at 0, previous is 4 and
     * next is 1. At 4, previous is 3 and next is 0. Any type other than "next" or "previous" does
     * nothing.
     */
    fun administerPlaylist(playingNow: Video?, type: String) {
        val videos: List<Video>? = videoList.value

        var previousVideoIndex: Int = 0
        var nextVideoIndex: Int = 0

        // lastIndexOf compares by equals and returns -1 when the video is absent. It is never null
        // while videos is set, so an absent video matches no branch and both indexes stay 0.
        val currentVideoIndex: Int? = videos?.lastIndexOf(playingNow)
        if (videos == null || currentVideoIndex == null) {
            return
        }

        when (currentVideoIndex) {
            0 -> {
                previousVideoIndex = videos.size - 1
                nextVideoIndex = 0 - currentVideoIndex + 1
            }
            in 1 until videos.size - 1 -> {
                previousVideoIndex = currentVideoIndex - 1
                nextVideoIndex = currentVideoIndex + 1
            }
            videos.size -1 -> {
                previousVideoIndex = currentVideoIndex - 1
                nextVideoIndex = 0
            }
        }

        when(type){
            "next" -> {
                playNext(nextVideoIndex)
            }
            "previous" -> {
                playPrevious(previousVideoIndex)
            }
        }
    }

    /**
     * Walks forward from the given index and recurses past locked videos, wrapping from the last
     * position to 0 until it reaches an unlocked video to post.
     */
    private fun playNext(nextVideo: Int) {

        var index: Int = nextVideo
        // With every video locked there is none to move on to
        val playlist: List<Video>? = videoList.value?.takeUnless { list -> list.all { videoIsLocked(it) } }

        playlist?.forEachIndexed { i, video ->
            if (i == index) {
                if (videoIsLocked(video)) {
                    if (i == playlist.size - 1) {
                        index = 0
                        playNext(index)
                    } else {
                        index += 1
                        playNext(index)
                    }
                } else {
                    videoToPlay.postValue(video)
                }
            }
        }
    }

    /**
     * Mirrors playNext going backwards, wrapping from position 0 to the last video.
     */
    private fun playPrevious(previousVideo: Int) {

        var index: Int = previousVideo
        val playList = videoList.value?.takeUnless { list -> list.all { videoIsLocked(it) } }

        playList?.forEachIndexed { i, video ->
            if (i == index) {
                if (videoIsLocked(video)) {
                    if (i == 0) {
                        index = playList.size - 1
                        playPrevious(index)
                    } else {
                        index -= 1
                        playPrevious(index)
                    }
                } else {
                    videoToPlay.postValue(video)
                }
            }
        }
    }

    @ExperimentalCoroutinesApi
    suspend fun downloadFile(
        url: String,
        id: String,
        imageUrl: String,
        title: String,
        isPremium: Boolean,
        context: Context
    ): File =
        suspendCancellableCoroutine { continuation: CancellableContinuation<File> ->

            val prefsEdit = prefs.edit()
            // The thumbnail URL is stored under the video title, so offline listings can find the
            // image by title.
            prefsEdit.putString(title, imageUrl)
            prefsEdit.apply()

            //Preload thumbnail into Glide cache
            Glide.with(context).load(imageUrl).preload()

            // Online state comes from a stored flag, not from checking the network. When offline,
            // cancelling the continuation makes the awaiting caller receive a
            // CancellationException.
            val networkAvailable = prefs.getBoolean("userOnline", false)
            if (!networkAvailable) {
                Toast.makeText(
                    context,
                    "Videoer kan ikke downloades når du er offline",
                    Toast.LENGTH_SHORT
                ).show()
                continuation.cancel()
            } else {
                // Files are named title+isPremium+id.mp4. For title "Sol", premium true and id
                // "7", the name is "Sol+true+7.mp4".
                if (File(
                        context.getExternalFilesDir(Environment.DIRECTORY_MOVIES),
                        "/$title+$isPremium+$id.mp4"
                    ).exists()
                ) {
                    // The video is stored already: that file is the download
                    val file = File(
                        context.getExternalFilesDir(Environment.DIRECTORY_MOVIES),
                        "$title+$isPremium+$id.mp4"
                    )
                    continuation.resume(file, null)
                } else {

                    val request: Request = Request.Builder().url(url).build()

                    val builder = OkHttpClient.Builder()

                    val interceptor = HttpLoggingInterceptor()
                    // BODY level logs every request and response body, including the video bytes.
                    interceptor.level = HttpLoggingInterceptor.Level.BODY
                    builder.addInterceptor(interceptor)
                    // ProgressManager wraps the builder so the response listener registered below
                    // for this url receives percentages.
                    val client: OkHttpClient = ProgressManager.getInstance().with(builder).build()

                    val call: Call = client.newCall(request)

                    ProgressManager.getInstance()
                        .addResponseListener(url, object : ProgressListener {
                            override fun onProgress(progressInfo: ProgressInfo?) {
                                // Percent values go to downloadProgress, and a null progressInfo
                                // posts nothing.
                                viewModelScope.launch(Dispatchers.Main) {
                                    progressInfo?.percent?.let {
                                        Timber.d(it.toString())
                                        downloadProgress.postValue(it)
                                    }
                                }
                            }

                            override fun onError(id: Long, e: Exception?) {
                            }
                        })

                    call.enqueue(object : Callback {
                        // Runs on an OkHttp thread once the headers arrive, and writeAll streams
                        // the whole body into the file.
                        override fun onResponse(call: Call, response: Response) {
                            val file = File(
                                context.getExternalFilesDir(Environment.DIRECTORY_MOVIES),
                                "/$title+$isPremium+$id.mp4"
                            )
                            // An error status, or a write that fails, fails the download and keeps
                            // no file
                            try {
                                response.use {
                                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                                    file.sink().buffer().use { sink ->
                                        sink.writeAll((response.body!!.source()))
                                    }
                                }
                            } catch (e: IOException) {
                                // The partial file is removed before failing, so a later call does
                                // not take it for a finished download.
                                file.delete()
                                onFailure(call, e)
                                return
                            }
                            // isActive prevents resuming a continuation that was cancelled while
                            // the transfer ran.
                            if (continuation.isActive) {
                                continuation.resume(file, null)
                            }
                        }

                        // Also reached from onResponse for error statuses and write failures. The
                        // awaiting caller receives the IOException.
                        override fun onFailure(call: Call, e: IOException) {

                            if (continuation.isActive) {
                                continuation.resumeWithException(e)
                            }
                        }
                    }
                    )
                }

            }
        }
}
