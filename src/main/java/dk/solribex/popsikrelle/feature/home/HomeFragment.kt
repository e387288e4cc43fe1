/*
 * Shows the home menu screen: it reads the online and full-access flags from shared preferences,
 * inflates its binding, and once the activity exists plays a randomly picked welcome clip and
 * wires the menu buttons. Each button plays the host activity's button sound, starts one shared
 * bounce animation, and navigates after a short coroutine delay so the bounce starts first. The
 * game and video buttons also hide their tape overlay. The fragment owns one MediaPlayer, which it
 * resets before playing and releases in onDestroy.
 */
package dk.solribex.popsikrelle.feature.home

import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.pixplicity.easyprefs.library.Prefs
import dk.solribex.popsikrelle.MainActivity
import dk.solribex.popsikrelle.R
import dk.solribex.popsikrelle.databinding.FragmentHomeBinding
import dk.solribex.popsikrelle.util.MyBounceInterpolator
import java.io.FileDescriptor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeFragment : Fragment() {
    private lateinit var dataBinding: FragmentHomeBinding
    private var isOnline: Boolean = false
    private val prefs = Prefs.getPreferences()
    /**
     * Created with the fragment instance, so one player serves every welcome clip until onDestroy
     * releases it.
     */
    private var mediaPlayer = MediaPlayer()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Uses the fragment's own layoutInflater, not the passed inflater, and returns an
        // unattached root.
        dataBinding = FragmentHomeBinding.inflate(layoutInflater)
        return dataBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate and defaults to false when the key is absent.
        isOnline = prefs.getBoolean("userOnline", false)
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        playWelcomeSound()
        if (prefs.getBoolean("full_access", false)) {
            dataBinding.unlockSubscriptions.visibility = View.GONE
        }
        val bounceInterpolator = MyBounceInterpolator(0.5, 20.0)
        // All five click listeners share this single animation instance and its interpolator.
        val buttonAnim =
            AnimationUtils.loadAnimation(requireContext(), R.anim.button_bounce)
        buttonAnim.interpolator = bounceInterpolator

        dataBinding.unlockSubscriptions.setOnClickListener { view ->
            view.startAnimation(buttonAnim)
            // Launched in lifecycleScope, so the delayed navigation is cancelled if the fragment
            // is destroyed during the wait.
            lifecycleScope.launch {
                delay(200)
                findNavController().navigate(R.id.action_global_subscriptionFragment)
            }
        }

        dataBinding.video.setOnClickListener {
            (activity as MainActivity).playButtonSound()
            dataBinding.videoTape.visibility = View.INVISIBLE
            it.startAnimation(buttonAnim)
            lifecycleScope.launch {
                delay(250)
                findNavController().navigate(R.id.action_global_videoPlayerFragment)
            }
        }
        dataBinding.puzzleGame.setOnClickListener {
            (activity as MainActivity).playButtonSound()
            dataBinding.puzzleTape.visibility = View.INVISIBLE
            it.startAnimation(buttonAnim)
            lifecycleScope.launch {
                delay(250)
                // Navigates straight to a destination id instead of a global action.
                findNavController().navigate(R.id.puzzleGameOverviewFragment)
            }
        }
        dataBinding.findGame.setOnClickListener {
            (activity as MainActivity).playButtonSound()
            dataBinding.findingTape.visibility = View.INVISIBLE
            it.startAnimation(buttonAnim)
            lifecycleScope.launch {
                delay(250)
                findNavController().navigate(R.id.findingGameOverviewFragment)
            }
        }
        dataBinding.close.setOnClickListener {
            (activity as MainActivity).playButtonSound()
            it.startAnimation(buttonAnim)
            lifecycleScope.launch {
                delay(200)
                // Closing is delegated to the activity's back handling.
                requireActivity().onBackPressed()
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.release()
    }

    // Plays a randomly chosen "velkomst" clip from the welcome sounds in assets
    private fun playWelcomeSound() {
        var afd: AssetFileDescriptor? = null
        // Puts the player back into the idle state so setDataSource can be called again.
        mediaPlayer.reset()
        val assets = context?.assets
        // Returns bare file names relative to the directory, which are then joined back onto the
        // path below.
        val dirContent = assets?.list("sounds/welcome")
        val soundList = arrayListOf<String>()
        if (dirContent != null) {
            for (filename in dirContent) {
                if (filename.startsWith("velkomst")) soundList.add(filename)
            }
        }
        // random() throws NoSuchElementException when no file has the prefix, including when
        // context is null and the list stays empty.
        val drawWelcome = soundList.random()
        afd = context?.assets?.openFd("sounds/welcome/$drawWelcome")

        if (afd != null) {
            val fd: FileDescriptor? = afd.fileDescriptor
            if (fd != null) {
                // Offset and length select just this asset's bytes within the package file.
                mediaPlayer.setDataSource(fd, afd.startOffset, afd.length)
            }
        }
        // setDataSource has already taken the descriptor, so closing it here does not affect
        // playback.
        afd?.close()
        // prepare() is synchronous and blocks the main thread until the player is ready.
        mediaPlayer.prepare()
        mediaPlayer.setVolume(1.0f, 1.0f)
        mediaPlayer.start()
    }
}
