/*
 * Shows a three-column grid of puzzle games loaded from GamesRepository, each drawn as a randomly
 * tilted card with a bundled PNG, and opens PuzzleActivity when an unlocked game is tapped.
 * onCreateView inflates the binding first, then onActivityCreated attaches the lazily built Epoxy
 * controller, feeds it the repository's LiveData and wires the back and unlock buttons. The
 * controller must not be read before onCreateView, because its lazy initializer reads dataBinding.
 * Whether a game is locked comes from the view model, both when a card is built and when it is
 * tapped.
 */
package dk.solribex.popsikrelle.feature.puzzleGame

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.pixplicity.easyprefs.library.Prefs
import dk.solribex.android_epoxy_ktx.withController
import dk.solribex.popsikrelle.MainActivity
import dk.solribex.popsikrelle.R
import dk.solribex.popsikrelle.databinding.FragmentFindingGameOverviewBinding
import dk.solribex.popsikrelle.models.PuzzleGame
import dk.solribex.popsikrelle.puzzleGame
import dk.solribex.popsikrelle.service.firebase.GamesRepository
import dk.solribex.popsikrelle.util.MyBounceInterpolator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.viewModel

class PuzzleGameOverviewFragment: Fragment() {
    private lateinit var dataBinding: FragmentFindingGameOverviewBinding
    internal val viewModel: PuzzleGameOverviewViewModel by viewModel()

    private val prefs: SharedPreferences = Prefs.getPreferences()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dataBinding = FragmentFindingGameOverviewBinding.inflate(layoutInflater)
        return dataBinding.root
    }

    /**
     * Created on first access, which is in onActivityCreated after the binding exists; each
     * setData call rebuilds one card per game, and a null list shows no cards.
     */
    private val controller by lazy {
        dataBinding.epoxyRecycler.withController { games: List<PuzzleGame>? ->
            if (games != null) {
                for (game in games) {
                    puzzleGame {
                        // The asset name is boardImageName plus ".png", so a board named "forest"
                        // opens "forest.png"; use closes the stream once the drawable is decoded.
                        val imageStream = context?.assets?.open(game.boardImageName + ".png")
                        val d = imageStream?.use { Drawable.createFromStream(it, null) }

                        id(game.id)
                        title(game.name)
                        imageUrl(d)
                        // The tilt is a whole number of degrees from -10 to 10 inclusive, picked
                        // again on every rebuild, so cards can change angle when new data arrives.
                        rotation(((-10..10).random()))
                        isPremium(viewModel.gameIsLocked(game))
                        onBind { _, holder, _ ->
                            holder.dataBinding.root.setOnClickListener {
                                // Locking is checked again at tap time instead of reusing the
                                // isPremium value from the build, so the current view model state
                                // decides.
                                if (viewModel.gameIsLocked(game)) {
                                    Toast.makeText(
                                        requireContext(),
                                        "Du har ikke adgang til dette spil",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    return@setOnClickListener
                                }
                                (activity as MainActivity).playButtonSound()
                                val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.button_bounce)
                                val interpolator = MyBounceInterpolator(0.5, 20.0)
                                animation.interpolator = interpolator
                                it.startAnimation(animation)

                                // Waiting 250 ms lets the bounce play before PuzzleActivity covers
                                // the screen; the game is passed by id under the extra key "game".
                                lifecycleScope.launch {
                                    delay(250)

                                    val intent = Intent(requireContext(), PuzzleActivity::class.java)
                                    intent.putExtra("game", game.id)
                                    startActivity(intent)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The unlock button stays visible unless the "full_access" preference is true, and a
        // missing preference counts as false.
        if (prefs.getBoolean("full_access", false)) {
            dataBinding.unlockSubscriptions.visibility = View.GONE
        }

        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.button_bounce)
        // This one animation object is shared by the back and unlock buttons, with a softer bounce
        // than the game cards.
        val interpolator = MyBounceInterpolator(0.1, 15.0)
        animation.interpolator = interpolator

        dataBinding.epoxyRecycler.setController(controller)
        val layoutManager = GridLayoutManager(requireContext(), 3)
        dataBinding.epoxyRecycler.layoutManager = layoutManager

        // Get game data
        val gamesRepository = GamesRepository()
        // Observing with viewLifecycleOwner stops updates once the view is destroyed; each
        // emission replaces the whole list in the controller.
        gamesRepository.getPuzzleGames().observe(viewLifecycleOwner) { games ->
            controller.setData(games)
        }

        dataBinding.back.setOnClickListener {
            it.startAnimation(animation)
            lifecycleScope.launch {
                // The 200 ms pause lets the button bounce show before the screen is left, matching
                // the unlock button below.
                delay(200)
                requireActivity().onBackPressed()
            }
        }

        dataBinding.unlockSubscriptions.setOnClickListener {
            it.startAnimation(animation)
            lifecycleScope.launch {
                delay(200)
                findNavController().navigate(R.id.action_global_subscriptionFragment)
            }
        }
    }
}
