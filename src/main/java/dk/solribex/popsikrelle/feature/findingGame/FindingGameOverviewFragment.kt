/*
 * Shows the finding games as a three-column grid of tilted cards and lets the user open one, go
 * back, or go to the subscription screen. onActivityCreated attaches the lazily built Epoxy
 * controller to the recycler, asks the view model to load games, and hands each emitted list to
 * the controller, which rebuilds every card. Cards the view model reports as locked show a toast
 * when tapped. Other cards play a sound and bounce, then navigate after a short delay.
 */
package dk.solribex.popsikrelle.feature.findingGame

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.TypedEpoxyController
import com.pixplicity.easyprefs.library.Prefs
import dk.solribex.android_epoxy_ktx.withController
import dk.solribex.popsikrelle.FindingGameBindingModel_
import dk.solribex.popsikrelle.MainActivity
import dk.solribex.popsikrelle.R
import dk.solribex.popsikrelle.databinding.FragmentFindingGameOverviewBinding
import dk.solribex.popsikrelle.models.FindTheRightOneGame
import dk.solribex.popsikrelle.util.MyBounceInterpolator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.viewModel
import java.util.Locale

class FindingGameOverviewFragment : Fragment() {

    private lateinit var dataBinding: FragmentFindingGameOverviewBinding
    internal val viewModel: FindingGameOverviewViewModel by viewModel()
    /**
     * Read when the fragment is constructed; only the "full_access" flag is looked up.
     */
    private val prefs: SharedPreferences = Prefs.getPreferences()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated view is not attached to the container, and dataBinding must be set here
        // before onActivityCreated or the lazy controller touch it.
        dataBinding = FragmentFindingGameOverviewBinding.inflate(layoutInflater)
        return dataBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A missing key defaults to false, which leaves the unlock button visible.
        if (prefs.getBoolean("full_access", false)) {
            dataBinding.unlockSubscriptions.visibility = View.GONE
        }

        val buttonBounce = AnimationUtils.loadAnimation(requireContext(), R.anim.button_bounce)
        // This one animation instance is shared by the unlock and back buttons.
        buttonBounce.interpolator = MyBounceInterpolator(1.0, 25.0)

        // First access to controller runs its lazy builder, which reads dataBinding, so this must
        // follow onCreateView.
        dataBinding.epoxyRecycler.setController(controller)
        val layoutManager = GridLayoutManager(requireContext(), 3)
        dataBinding.epoxyRecycler.layoutManager = layoutManager
        // Observing through viewLifecycleOwner stops updates once the view is destroyed, and each
        // new list replaces all card models through setData.
        viewModel.loadGames()
        viewModel.games.observe(viewLifecycleOwner, Observer {
            controller.setData(it)
        })
        dataBinding.unlockSubscriptions.setOnClickListener { view ->
            view.startAnimation(buttonBounce)

            // Let the bounce animation play before navigating
            lifecycleScope.launch {
                delay(200)
                findNavController().navigate(R.id.action_global_subscriptionFragment)
            }
        }

        dataBinding.back.setOnClickListener { view ->
            (activity as MainActivity).playButtonSound()
            view.startAnimation(buttonBounce)

            lifecycleScope.launch {
                delay(200)
                requireActivity().onBackPressed()
            }
        }

    }

    /**
     * Built once per fragment instance and reused on every setData call.
     */
    private val controller: TypedEpoxyController<List<FindTheRightOneGame>> by lazy {
        dataBinding.epoxyRecycler.withController<List<FindTheRightOneGame>> { findingGames ->
            findingGames.forEach { game ->
                val id = resources.getIdentifier(game.previewImageName.lowercase(Locale.ROOT), "drawable", requireContext().packageName)
                val image = resources.getDrawable(id)
                FindingGameBindingModel_()
                        .id(game.id)
                        .title(game.name)
                        .imageUrl(image)
                        .rotation((-10..10).random())
                        .isPremium(viewModel.gameIsLocked(game))
                        .onBind { _, holder, _ ->
                            holder.dataBinding.root.setOnClickListener { view ->

                                if (viewModel.gameIsLocked(game)) {
                                    Toast.makeText(requireContext(), "Du har ikke adgang til dette spil", Toast.LENGTH_SHORT).show()


                                } else {
                                    (activity as MainActivity).playButtonSound()
                                    val buttonBounce = AnimationUtils.loadAnimation(requireContext(), R.anim.button_bounce)
                                    // This bounce is softer than the buttons' bounce, which uses
                                    // 1.0 and 25.0.
                                    buttonBounce.interpolator = MyBounceInterpolator(0.5, 20.0)
                                    view.startAnimation(buttonBounce)

                                    lifecycleScope.launch {
                                        delay(250)
                                        // The game is passed by id under the key "game" for the
                                        // destination to read.
                                        findNavController().navigate(R.id.action_global_findingGameFragment, bundleOf("game" to game.id))
                                    }
                                }
                            }
                        }
                        .addTo(this)

            }
        }
    }
}
