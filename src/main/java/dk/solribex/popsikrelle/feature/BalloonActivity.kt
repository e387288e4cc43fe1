package dk.solribex.popsikrelle.feature

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import dk.solribex.popsikrelle.R
import dk.solribex.popsikrelle.databinding.ActivityBalloonBinding

/**
 * The reward screen a game opens for a result once it is won: balloons rise from the bottom of
 * the screen and a tap pops one. When every balloon is popped or has flown off the top, the screen
 * ends with RESULT_OK, which tells the game to close.
 */
class BalloonActivity : AppCompatActivity() {

    private val dataBinding: ActivityBalloonBinding by lazy {
        ActivityBalloonBinding.inflate(layoutInflater)
    }

    private val balloonColors = listOf(
        R.color.balloon_red, R.color.balloon_yellow, R.color.balloon_green,
        R.color.balloon_blue, R.color.balloon_orange, R.color.balloon_purple
    )

    private val animators = mutableListOf<Animator>()
    private var balloonsLeft = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(dataBinding.root)
        supportActionBar?.hide()

        // The balloons are placed once the area has its size, after that layout pass so they are measured.
        dataBinding.balloons.doOnLayout { it.post { releaseBalloons(it.width, it.height) } }
    }

    private fun releaseBalloons(width: Int, height: Int) {
        balloonsLeft = balloonColors.size
        balloonColors.forEachIndexed { index, color ->
            val balloon = ImageView(this)
            balloon.setImageResource(R.drawable.balloon)
            balloon.setColorFilter(ContextCompat.getColor(this, color))
            balloon.contentDescription = getString(R.string.balloon_description)
            dataBinding.balloons.addView(balloon, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            val balloonWidth = balloon.drawable.intrinsicWidth
            val balloonHeight = balloon.drawable.intrinsicHeight
            // Spread evenly across the width, each starting just below the bottom edge.
            balloon.translationX =
                (width - balloonWidth).coerceAtLeast(0) * index / (balloonColors.size - 1f)
            balloon.translationY = height.toFloat()

            val rise = ObjectAnimator.ofFloat(
                balloon, View.TRANSLATION_Y, height.toFloat(), -balloonHeight.toFloat()
            )
            rise.duration = 4000L + (index % 3) * 700L
            rise.startDelay = index * 300L
            rise.interpolator = LinearInterpolator()
            rise.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    balloonGone(balloon)
                }
            })
            animators += rise

            balloon.setOnClickListener {
                // Popped: cancelling the rise ends it, which removes the balloon.
                rise.cancel()
            }
            rise.start()
        }
    }

    // Each balloon is counted once, whether it was popped or flew off.
    private fun balloonGone(balloon: View) {
        if (balloon.parent == null) return
        dataBinding.balloons.removeView(balloon)
        balloonsLeft--
        if (balloonsLeft == 0) {
            setResult(RESULT_OK)
            finish()
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    override fun onDestroy() {
        animators.forEach {
            it.removeAllListeners()
            it.cancel()
        }
        super.onDestroy()
    }
}
