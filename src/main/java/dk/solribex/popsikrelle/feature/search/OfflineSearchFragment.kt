/*
 * Lists the video files saved in the app's external Movies directory, builds a Video from each
 * file path by parsing its name, and shows them in a three-column Epoxy grid that a search box
 * filters through SearchViewModel. The grid observes offlineVideos and is rebuilt whenever that
 * list changes. Tapping an unlocked item bounces it and then opens the player after a short delay,
 * while a locked item only shows a toast. The on-screen back button and system back both navigate
 * to the player destination.
 */
package dk.solribex.popsikrelle.feature.search

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.TypedEpoxyController
import com.pixplicity.easyprefs.library.Prefs
import dk.solribex.android_epoxy_ktx.withController
import dk.solribex.popsikrelle.MainActivity
import dk.solribex.popsikrelle.R
import dk.solribex.popsikrelle.SearchItemBindingModel_
import dk.solribex.popsikrelle.databinding.FragmentOfflineSearchBinding
import dk.solribex.popsikrelle.models.Video
import dk.solribex.popsikrelle.util.MyBounceInterpolator
import java.io.File
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.viewModel

class OfflineSearchFragment : Fragment() {

    private lateinit var dataBinding: FragmentOfflineSearchBinding
    internal val viewModel: SearchViewModel by viewModel()
    private val prefs = Prefs.getPreferences()

    /**
     * Lazy because dataBinding is only assigned in onCreateView, and the first access is at
     * setController below. Each setData call rebuilds every model, so the random tilt between -10
     * and 10 degrees is chosen again on each rebuild.
     */
    private val controller by lazy {
        dataBinding.epoxyRecycler.withController<List<Video>> { searchItems ->
            searchItems.forEach { video ->
                add(
                    SearchItemBindingModel_()
                        .id(video.id)
                        .imageUrl(video.previewImageUrl)
                        .title(video.title)
                        .rotation((-10..10).random())
                        .isPremium(viewModel.videoIsLocked(video))
                        .onBind { _, holder, _ ->
                            holder.dataBinding.root.setOnClickListener {
                                // The lock is checked again at click time with the same call that
                                // sets the premium badge, so the badge and the click behaviour
                                // agree.
                                if (viewModel.videoIsLocked(video)) {
                                    Toast.makeText(
                                        requireContext(),
                                        "Du har ikke adgang til denne video",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } else {
                                    val buttonAnimation =
                                        AnimationUtils.loadAnimation(requireContext(), R.anim.button_bounce)
                                    val interpolator = MyBounceInterpolator(0.5, 20.0)
                                    buttonAnimation.interpolator = interpolator
                                    it.startAnimation(buttonAnimation)

                                    // The 250 ms delay lets the bounce play before navigation. The
                                    // coroutine runs in the fragment's lifecycleScope and is
                                    // cancelled if that lifecycle is destroyed first.
                                    lifecycleScope.launch {
                                        kotlinx.coroutines.delay(250)
                                        findNavController().navigate(
                                            R.id.action_global_videoPlayerFragment,
                                            bundleOf("video" to video.id)
                                        )
                                    }

                                }
                            }
                        }
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent, so the root is returned
        // unattached.
        dataBinding = FragmentOfflineSearchBinding.inflate(layoutInflater)
        return dataBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val buttonAnimation = AnimationUtils.loadAnimation(
            requireContext(), R.anim.button_bounce
        )
        val interpolator = MyBounceInterpolator(0.1, 15.0)
        buttonAnimation.interpolator = interpolator

        // Must run before the observer below calls controller.setData.
        dataBinding.epoxyRecycler.setController(controller)
        dataBinding.epoxyRecycler.layoutManager = GridLayoutManager(requireContext(), 3)

        // Video metadata is parsed from the stored file names
        val videos = getOfflineVideos().map { filename ->
            val premiumStatus = filename.contains("true")
            // For the path /…/Movies/Fun_Song+42.mp4, the last segment Fun_Song+42.mp4 gives title
            // "Fun Song", preview key "Fun_Song" and id "42". Premium is true if "true" appears
            // anywhere in the full path.
            val title = filename.substringAfterLast("/").substringBefore("+").replace("_", " ")
            val preview = filename.substringAfterLast("/").substringBefore("+")
            // The preview image URL is read from preferences under the underscored name, and a
            // missing key yields "".
            val videoPreviews = prefs.getString(preview, "")!!
            val id = filename.substringAfterLast("+").substringBefore(".")

            // The local file path is stored in onlineUrl, and offlineUrl is left empty.
            Video(
                id = id,
                title = title,
                premium = premiumStatus,
                offlineUrl = "",
                onlineUrl = filename,
                previewImageUrl = videoPreviews
            )
        }.sortedBy { it.title }

        // Plays the click sound and bounce, then waits 200 ms before navigating so the animation
        // is visible.
        dataBinding.back.setOnClickListener {
            (activity as MainActivity).playButtonSound()
            it.startAnimation(buttonAnimation)

            lifecycleScope.launch {
                kotlinx.coroutines.delay(200)
                findNavController().navigate(R.id.videoPlayerFragment)
            }
        }
        // Registered against viewLifecycleOwner so it is removed with the view. It is enabled from
        // the start and replaces the default back behaviour.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, // LifecycleOwner
            object : OnBackPressedCallback(true /* enabled by default */) {
                override fun handleOnBackPressed() {
                    findNavController().navigate(
                        R.id.videoPlayerFragment
                    )
                }
            }
        )

        dataBinding.searchView.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // A null or empty query is sent as "", so searchFilter never receives null.
                // Returning false leaves the default handling to SearchView.
                if (query.isNullOrEmpty()) {
                    viewModel.searchFilter("")
                } else {
                    viewModel.searchFilter(query)
                }
                return false
            }

            override fun onQueryTextChange(query: String?): Boolean {
                if (query.isNullOrEmpty()) {
                    viewModel.searchFilter("")
                } else {
                    viewModel.searchFilter(query)
                }
                return false
            }
        })

        // postValue delivers asynchronously. The observer added below still receives the latest
        // posted list once the view lifecycle is active.
        viewModel.allOfflineVideos.postValue(videos)
        viewModel.offlineVideos.postValue(videos)

        viewModel.offlineVideos.observe(viewLifecycleOwner) {
            controller.setData(it)
        }
    }

    /**
     * Every directory entry, including any subdirectory, becomes an absolute path. The !!
     * operators throw if the fragment has no context, external storage is unavailable, or the
     * listing fails. Order is not guaranteed, and the caller sorts by title.
     */
    private fun getOfflineVideos(): List<String> {
        val dir = context?.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
        return dir!!.listFiles()!!.map { file -> file.absolutePath }
    }
}
