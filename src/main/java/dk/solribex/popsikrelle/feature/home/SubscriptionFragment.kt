/*
 * Shows a subscription screen that binds monthly and annual prices from the view model into the
 * layout and turns button taps into navigation, panel visibility changes or purchase calls. Each
 * listener here starts an animation on the tapped view and runs its action in a lifecycleScope
 * coroutine after a 150 or 200 ms delay. The close button and the system back button both return
 * to the home destination. The binding is inflated in onCreateView, which must run before
 * onActivityCreated reads it to attach listeners and observers.
 */
package dk.solribex.popsikrelle.feature.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dk.solribex.popsikrelle.MainActivity
import dk.solribex.popsikrelle.R
import dk.solribex.popsikrelle.databinding.FragmentSubscriptionBinding
import dk.solribex.popsikrelle.util.MyBounceInterpolator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.viewModel

class SubscriptionFragment : Fragment() {
        private val viewModel: SubscriptionViewModel by viewModel()
        /**
         * Assigned in onCreateView; any read before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var dataBinding: FragmentSubscriptionBinding
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            dataBinding = FragmentSubscriptionBinding.inflate(layoutInflater)
            // Runs each time the view is created, before the price observers below are registered.
            viewModel.checkForSubscriptions()
            return dataBinding.root
        }

        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            val popupAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.button_bounce)
            val menuSelectedAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.small_bounce)
            // The two interpolators differ only in their second argument, 25.0 versus 1.0; the
            // close button's animation gets the first one and every other button gets the second.
            val largeInterpolator = MyBounceInterpolator(1.0, 25.0)
            val smallInterpolator = MyBounceInterpolator(1.0, 1.0)
            popupAnim.interpolator = largeInterpolator
            menuSelectedAnim.interpolator = smallInterpolator

            dataBinding.close.setOnClickListener { view ->
                (activity as MainActivity).playButtonSound()
                view.startAnimation(popupAnim)
                // Short delay so the button animation is visible before the action runs
                lifecycleScope.launch {
                    delay(200)
                    // With inclusive set to false, homeFragment stays on the stack and becomes the
                    // visible destination.
                    findNavController().popBackStack(R.id.homeFragment, false);
                }
            }

            // Bound to viewLifecycleOwner, so the callback is removed when this view is destroyed;
            // created enabled, it takes every back press while the view is alive.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        findNavController().popBackStack(R.id.homeFragment, false);
                    }
                })

            viewModel.annualPrice.observe(viewLifecycleOwner) {
                dataBinding.annualPrice = it
            }
            viewModel.monthlyPrice.observe(viewLifecycleOwner) {
                dataBinding.monthlyPrice = it
            }

            // These bindings are nullable, as happens when the view exists in only some layout
            // variants, so the safe calls do nothing where the view is missing.
            dataBinding.chooseSubscription?.setOnClickListener { view ->
                (activity as MainActivity).playButtonSound()
                view.startAnimation(menuSelectedAnim)
                lifecycleScope.launch {
                    delay(150)
                    dataBinding.subscriptionsLayout?.visibility = View.VISIBLE
                }
            }

            dataBinding.back?.setOnClickListener { view ->
                (activity as MainActivity).playButtonSound()
                view.startAnimation(menuSelectedAnim)
                lifecycleScope.launch {
                    delay(200)
                    // GONE rather than INVISIBLE, so the hidden panel also gives up its layout
                    // space.
                    dataBinding.subscriptionsLayout?.visibility = View.GONE
                }
            }

            // Unlike the close, choose and back buttons, the purchase and reclaim buttons play no
            // button sound.
            dataBinding.montlySubscription.setOnClickListener { view ->
                view.startAnimation(menuSelectedAnim)
                lifecycleScope.launch {
                    delay(150)
                    viewModel.launchMonthlySubscriptionPurchase(requireActivity())
                }
            }
            dataBinding.annualSubscription.setOnClickListener { view ->
                view.startAnimation(menuSelectedAnim)
                lifecycleScope.launch {
                    delay(150)
                    viewModel.launchAnnualSubscriptionPurchase(requireActivity())
                }
            }
            dataBinding.reclaimSubscription.setOnClickListener { view ->
                view.startAnimation(menuSelectedAnim)
                lifecycleScope.launch {
                    delay(150)
                    // Reclaiming takes a Context, while the purchase calls above take the
                    // Activity.
                    viewModel.reclaimSubscription(requireContext())
                }
            }
        }


}
