/*
 * Runs one round of a finding game: it loads a game from the navigation argument, shows each brick
 * as a tile in a three-column Epoxy grid, picks a random brick that has question sounds as the
 * answer, and plays that question. Tapping the right tile plays a correct sound and, 250 ms later,
 * starts BalloonActivity with request code 100. A wrong tile is disabled and the grid rebuilt. An
 * OK result from the balloon screen pops back to the overview. The game observer writes
 * correctIndex and soundId, and the tile and question click handlers read them, so those handlers
 * depend on the observer having run.
 */
package dk.solribex.popsikrelle.feature.findingGame

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.TypedEpoxyController
import dk.solribex.android_epoxy_ktx.withController
import dk.solribex.popsikrelle.MainActivity
import dk.solribex.popsikrelle.R
import dk.solribex.popsikrelle.databinding.FragmentFindingGameBinding
import dk.solribex.popsikrelle.feature.BalloonActivity
import dk.solribex.popsikrelle.findingGameOption
import dk.solribex.popsikrelle.util.MyBounceInterpolator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.viewModel
import java.util.Locale
import java.util.UUID

class FindingGameFragment : Fragment() {

    private lateinit var dataBinding: FragmentFindingGameBinding

    private val viewModel: FindingGameViewModel by viewModel()

    private val args: FindingGameFragmentArgs by navArgs()

    /**
     * This player is shared by the feedback sounds and released with the fragment. Question sounds
     * use their own MediaPlayer.create instances, each released when it has played.
     */
    private var mediaPlayer = MediaPlayer()

    /**
     * Index into game.bricks of the answer brick. It stays 0 until the observer picks one, and
     * each tile compares its own index against it.
     */
    private var correctIndex = 0

    //Keep id for sound
    private var soundId = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        dataBinding = FragmentFindingGameBinding.inflate(layoutInflater)

        return dataBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This interpolator is set only on myAnim, the back button bounce; the question text
        // animation keeps its default.
        val interpolator: Interpolator = MyBounceInterpolator(10.0, 25.0)

        val myAnim: Animation = AnimationUtils.loadAnimation(requireContext(), R.anim.button_bounce)
        val myClickAnimation: Animation =
            AnimationUtils.loadAnimation(requireContext(), R.anim.small_bounce)
        myAnim.interpolator = interpolator

        // The controller is lazy and its builder reads dataBinding, so it must not be touched
        // before onCreateView has set the binding.
        dataBinding.epoxyRecycler.setController(controller)
        val layoutManager = GridLayoutManager(requireContext(), 3)
        dataBinding.epoxyRecycler.layoutManager = layoutManager

        // The result arrives through viewModel.game, observed below.
        viewModel.getGame(args.game)

        dataBinding.back.setOnClickListener {
            (activity as MainActivity).playButtonSound()
            it.startAnimation(myAnim)
            // The 250 ms wait lets the bounce show before popping back to the overview fragment,
            // which stays on the stack because inclusive is false.
            lifecycleScope.launch {
                delay(250)

                findNavController().popBackStack(R.id.findingGameOverviewFragment, false)
            }
        }

        // Prevent unwanted animation
        dataBinding.epoxyRecycler.itemAnimator = null

        viewModel.game.observe(viewLifecycleOwner) { game ->

            if (game.bricks.isNotEmpty()) {
                val options = game.bricks.map {
                    FindingGameOption(it)
                }
                controller.setData(options)
            }

            // Only bricks with at least one question sound can be the answer; for example, sound
            // lists [a], [], [b, c] give indices [0, 2]. random() needs this list to be non-empty.
            val indices = mutableListOf<Int>()
            game.bricks.forEachIndexed { index, brick ->
                if (brick.questionSoundUrls.isNotEmpty()) {
                    indices.add(index)
                }
            }
            correctIndex = indices.random()
            dataBinding.question = game.bricks[correctIndex].question

            val url = game.bricks[correctIndex].questionSoundUrls.random()

            // Raw resource names are lowercase with underscores, so "Cat-Big" becomes "cat_big".
            val clean = url?.lowercase(Locale.ROOT)?.replace("-", "_")

            // getIdentifier returns 0 when no raw resource has that name, and playback is then
            // skipped here and in the question click listener.
            soundId =
                resources.getIdentifier(clean, "raw", requireContext().packageName)

            // Play question after model tree is ready
            lifecycleScope.launch {
                // Each time the observer runs, it picks a new answer and replays its question
                // after this delay.
                delay(250)
                if (soundId != 0) {
                    // The player releases itself when playback completes; if create returns null,
                    // nothing plays.
                    MediaPlayer.create(requireContext(), soundId)?.apply { setOnCompletionListener { it.release() } }?.start()
                }
            }
        }

        dataBinding.questionText.setOnClickListener {

            it.startAnimation(myClickAnimation)

            if (soundId != 0) {
                MediaPlayer.create(requireContext(), soundId)?.apply { setOnCompletionListener { it.release() } }?.start()
            }

            // Lock button so you can't spam it
            lifecycleScope.launch {
                // The view ignores taps for 1000 ms, so this view can start the question sound at
                // most once per second.
                it.isClickable = false
                delay(1000)
                it.isClickable = true
            }
        }
    }

    /**
     * One model is built per option, and each model gets a new random UUID on every build, so
     * every setData replaces all tiles. This is why the item animator is cleared.
     */
    private val controller: TypedEpoxyController<List<FindingGameOption>> by lazy {
        dataBinding.epoxyRecycler.withController { data: List<FindingGameOption> ->
            data.forEachIndexed { index, option ->
                val randomId = UUID.randomUUID().toString()
                // Image names are lowercased to match drawable names. A missing imageName, or one
                // that names no drawable, falls back to the drawable named "empty".
                val id =
                    resources.getIdentifier(option.brick.imageName?.lowercase(Locale.ROOT) ?: "empty", "drawable", requireContext().packageName)
                        .takeIf { it != 0 } ?: R.drawable.empty
                val drawable = resources.getDrawable(id)

                findingGameOption {
                    id(randomId)
                    background(option.brick.backgroundColorHex)
                    imageUrl(drawable)
                    isDisabled(option.disabled)
                    chooseOption { _ ->

                        if (index == correctIndex) {
                            playSound(SoundType.CORRECT)
                            // The short delay lets the correct sound start before the done sound
                            // resets the shared player.
                            lifecycleScope.launch {
                                delay(250)
                                gameFinished()
                            }
                        } else {
                            // The flag is set on the shared option object, and setData with the
                            // same list rebuilds the models so that this tile shows as disabled.
                            option.disabled = true
                            playSound(SoundType.WRONG)
                            this@withController.setData(data)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Needed to trigger observe
        if (viewModel.game.value != null) {
            // Posting the current value again re-runs the observer. That builds a new options
            // list, picks a new random answer and replays its question.
            viewModel.game.postValue(viewModel.game.value)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the shared feedback player is released here; question players release themselves on
        // completion.
        mediaPlayer.release()
    }

    /**
     * When returning from the balloon screen with OK, go back to the game overview
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 100 matches the one used in gameFinished; any other result is ignored.
        if (requestCode != 100 || resultCode != RESULT_OK) {
            return
        }

        findNavController().popBackStack(R.id.findingGameOverviewFragment, false)
    }

    /**
     * Use a fade transition instead of the default when starting an activity
     */
    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        // This is called right after the activity starts, so every start made through this
        // fragment fades in and out.
        activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    fun playSound(status: SoundType) {
        // reset returns the player to idle so a new data source can be set. Any feedback sound
        // still playing stops.
        mediaPlayer.reset()
        when (status) {
            SoundType.CORRECT -> {
                // Only assets whose names start with these prefixes are used, and random() needs
                // at least one of them to exist.
                val correctFiles = context?.assets?.list("sounds/correct")?.filter {
                    it.startsWith("juhu") || it.startsWith("rigtigt")
                }

                val randomFile = correctFiles.orEmpty().random()

                val file =
                    context?.assets?.openFd("sounds/correct/$randomFile") ?: return
                val fd = file.fileDescriptor ?: return
                // The offset and length select this asset's bytes within the descriptor. The
                // descriptor is closed once it has been handed to the player.
                mediaPlayer.setDataSource(fd, file.startOffset, file.length)
                file.close()
                mediaPlayer.prepare()
                mediaPlayer.setVolume(1f, 1f)
                mediaPlayer.start()
            }
            SoundType.WRONG -> {
                val wrongFiles = context?.assets?.list("sounds/wrong")?.filter {
                    it.startsWith("findespil")
                }

                val randomFile = wrongFiles.orEmpty().random()

                // Unlike the CORRECT branch, a missing file does not return early here, and
                // prepare is still reached.
                val file = context?.assets?.openFd("sounds/wrong/$randomFile")

                file?.let {
                    val fd = it.fileDescriptor

                    fd?.let {
                        mediaPlayer.setDataSource(it, file.startOffset, file.length)
                    }
                }

                file?.close()

                mediaPlayer.prepare()
                mediaPlayer.setVolume(1f, 1f)
                mediaPlayer.start()
            }
            SoundType.DONE -> {
                // The done sounds come from the balloon folder with their own prefix.
                val doneFiles = context?.assets?.list("sounds/balloon")?.filter {
                    it.startsWith("ballontid_findespil")
                }

                val randomFile = doneFiles.orEmpty().random()

                val file = context?.assets?.openFd("sounds/balloon/$randomFile")

                file?.let {
                    val fd = it.fileDescriptor

                    fd?.let {
                        mediaPlayer.setDataSource(it, file.startOffset, file.length)
                    }
                }

                file?.close()

                mediaPlayer.prepare()
                mediaPlayer.setVolume(1f, 1f)
                mediaPlayer.start()
            }
        }
    }

    private fun gameFinished() {
        // The sound starts on the shared player before the balloon activity opens, and it keeps
        // playing until the next reset or onDestroy.
        playSound(SoundType.DONE)

        startActivityForResult(
            Intent(context, BalloonActivity::class.java),
            100
        )
    }

    /**
     * Each value selects an asset folder and a file name prefix in playSound.
     */
    enum class SoundType {
        CORRECT,
        WRONG,
        DONE,
    }
}
