/*
 * Shows search results as a three-column grid and opens the video player when a result is tapped.
 * onActivityCreated wires everything: it attaches the lazily built Epoxy controller, sends an
 * empty search, and forwards every SearchView change or submit to the view model. Each list
 * emitted by the view model's results LiveData goes to the controller, which rebuilds one bound
 * model per item. Result taps, the back button and the system back press all navigate with the nav
 * controller; the first two play a bounce animation and wait briefly in lifecycleScope first.
 */
package dk.solribex.popsikrelle.feature.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.TypedEpoxyController
import dk.solribex.android_epoxy_ktx.withController
import dk.solribex.popsikrelle.MainActivity
import dk.solribex.popsikrelle.R
import dk.solribex.popsikrelle.SearchItemBindingModel_
import dk.solribex.popsikrelle.databinding.FragmentSearchBinding
import dk.solribex.popsikrelle.util.MyBounceInterpolator
import dk.solribex.popsikrelle.util.hideKeyboard
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.viewModel

class SearchFragment : Fragment() {

    private lateinit var dataBinding: FragmentSearchBinding

    private val viewModel: SearchViewModel by viewModel()

    /**
     * Built lazily because it reads dataBinding, which only exists after onCreateView; its first
     * access is in onActivityCreated.
     */
    private val controller: TypedEpoxyController<List<AlgoliaResponse.AlgoliaItem>> by lazy {
        dataBinding.epoxyRecycler.withController { data ->
            for (item in data) {
                // The model id is the hash of item.id, which lets Epoxy match items between result
                // lists; two ids with equal hashes would share one. The rotation is a random whole
                // number from -5 to 5, picked again on each rebuild, so a card's tilt can change
                // when results refresh.
                SearchItemBindingModel_()
                    .id(item.id.hashCode())
                    .imageUrl(item.previewImageUrl)
                    .title(item.title.toString())
                    .rotation((-5..5).random())
                    .isPremium(viewModel.videoIsLocked(item))
                    .onBind { _, holder, _ ->
                        holder.dataBinding.root.setOnClickListener {
                            hideKeyboard()
                            // Lock state is checked again at tap time rather than relying on the
                            // isPremium value set when the model was built.
                            if (viewModel.videoIsLocked(item)) {
                                Toast.makeText(
                                    requireContext(),
                                    "Du har ikke adgang til denne video",
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                val myAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.button_bounce)
                                val interpolator = MyBounceInterpolator(0.5, 20.0)
                                myAnim.interpolator = interpolator
                                it.startAnimation(myAnim)
                                // The 250 ms delay lets the bounce play before navigation replaces
                                // the screen; the item's id is passed as the "video" argument.
                                lifecycleScope.launch {
                                    delay(250)
                                    findNavController().navigate(
                                        R.id.action_global_videoPlayerFragment,
                                        bundleOf("video" to item.id)
                                    )
                                }
                            }
                        }
                    }
                    .addTo(this)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dataBinding = FragmentSearchBinding.inflate(layoutInflater)
        return dataBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Animation for the back button, with a milder bounce than the result cards (0.1 and 15.0
        // against 0.5 and 20.0).
        val myAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.button_bounce)
        val interpolator = MyBounceInterpolator(0.1, 15.0)
        myAnim.interpolator = interpolator
        dataBinding.epoxyRecycler.setController(controller)
        // Sends an empty query right away, the same value used later when the field is cleared or
        // closed.
        viewModel.search(query = "")
        val layoutManager = GridLayoutManager(requireContext(), 3)
        dataBinding.epoxyRecycler.layoutManager = layoutManager
        dataBinding.searchView.setOnClickListener {
            hideKeyboard(it)
        }
        // The back button passes "none" as the video argument, while the system back press
        // navigates with no arguments.
        val bundle = bundleOf("video" to "none")
        dataBinding.back.setOnClickListener {
            (activity as MainActivity).playButtonSound()
            it.startAnimation(myAnim)
            lifecycleScope.launch {
                delay(200)
                findNavController().navigate(R.id.videoPlayerFragment, bundle)
            }
        }
        // Registered with viewLifecycleOwner, so it is removed with the view; it is enabled from
        // the start, so back always navigates to the player instead of the default behaviour.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigate(R.id.videoPlayerFragment)
                }
            }
        )
        // Each emission replaces the controller's whole data set; observing with
        // viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.results.observe(viewLifecycleOwner) {
            controller.setData(it)
        }

        // Returning false keeps the SearchView's default close handling.
        dataBinding.searchView.setOnCloseListener {
            viewModel.search(query = "")
            false
        }

        // Both callbacks turn null or empty text into "" and search on every keystroke as well as
        // on submit; returning false leaves the SearchView's own handling in place.
        dataBinding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                if (query.isNullOrEmpty()) {
                    viewModel.search("")
                } else {
                    viewModel.search(query)
                }
                return false
            }

            override fun onQueryTextChange(query: String?): Boolean {
                if (query.isNullOrEmpty()) {
                    viewModel.search("")
                } else {
                    viewModel.search(query)
                }
                return false
            }
        })
    }

    /**
     * Uses the given view's window token; if no InputMethodManager is returned, nothing happens.
     */
    private fun hideKeyboard(view: View) {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
