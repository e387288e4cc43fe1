/*
 * Shows the playlists in a list and sends the user on to the video player. The view model loads
 * the playlists, and its LiveData feeds the Epoxy controller, which builds one row per entry.
 * Tapping a row navigates to the video player with a "playlist+<id>" argument. The back button and
 * the system back press also go to the video player. dataBinding is assigned in onCreateView, and
 * the controller is only read after that.
 */
package dk.solribex.popsikrelle.feature.playlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dk.solribex.android_epoxy_ktx.withController
import dk.solribex.popsikrelle.R
import dk.solribex.popsikrelle.databinding.FragmentPlaylistBinding
import dk.solribex.popsikrelle.playlist
import dk.solribex.popsikrelle.util.MyBounceInterpolator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.viewModel

class PlaylistFragment : Fragment() {
    private lateinit var dataBinding: FragmentPlaylistBinding
    private val viewModel: PlaylistViewModel by viewModel()

    /**
     * Lazy because it binds to dataBinding.epoxyRecycler, which does not exist until onCreateView
     * has run; onActivityCreated reads it first.
     */
    private val controller by lazy {
        dataBinding.epoxyRecycler.withController<List<ModelPlaylist?>> { playlists ->
            playlists.forEachIndexed { index, playlist ->
                playlist {
                    // The Epoxy id comes from the element's hashCode, and a null element hashes to
                    // 0.
                    id(playlist.hashCode())
                    index(index)
                    title(playlist?.title)
                    numberOfVideos(playlist?.videos)
                    // Hours and minutes arrive null when they are zero or when the element is
                    // null, as built in PlaylistViewModel.
                    numberOfHours(playlist?.hours)
                    numberOfMinutes(playlist?.minutes)
                    openPlaylist {
                        // The argument is "playlist+" followed by the id; for a null element the
                        // id part reads "null".
                        findNavController().navigate(
                            R.id.videoPlayerFragment,
                            bundleOf("video" to "playlist+${playlist?.id}")
                        )
                    }

                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dataBinding = FragmentPlaylistBinding.inflate(layoutInflater)
        return dataBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Loading runs asynchronously. LiveData hands the observer below the latest posted value,
        // even if it was posted before observe.
        viewModel.loadPlaylists()
        dataBinding.epoxyRecycler.setController(controller)

        val myAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.button_bounce)

        // Use bounce interpolator with amplitude 0.5 and frequency 20
        val interpolator = MyBounceInterpolator(0.5, 20.0)
        myAnim.interpolator = interpolator

        // Tied to viewLifecycleOwner, so delivery stops when the view is destroyed. Each list
        // replaces the controller's data and rebuilds all rows.
        viewModel.playlists.observe(viewLifecycleOwner, Observer {
            controller.setData(it)
        })

        // Gå tilbage

        dataBinding.back.setOnClickListener {
            it.startAnimation(myAnim)

            // Let the bounce animation play before navigating
            lifecycleScope.launch {
                delay(200)
                // Passes "none" as the video argument, while the system back press below navigates
                // without any argument.
                findNavController().navigate(
                    R.id.videoPlayerFragment,
                    bundleOf(
                        "video" to "none"
                    )
                )
            }
        }



        // The callback is enabled from creation and tied to the view lifecycle. It replaces the
        // default back behaviour with navigation to the video player.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigate(dk.solribex.popsikrelle.R.id.videoPlayerFragment)
            }
        })
    }
}
