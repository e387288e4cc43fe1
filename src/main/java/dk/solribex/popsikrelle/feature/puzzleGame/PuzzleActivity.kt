/*
 * Hosts the libGDX PuzzleGame inside an Android activity and gives it the game id from the
 * launching intent, a GamesRepository and this activity as its LifecycleOwner. When the game
 * reports completion, it opens BalloonActivity with a fade and closes itself once that activity
 * returns RESULT_OK. Each Android callback moves its own lifecycle registry to the matching state.
 * The window is kept in sticky immersive fullscreen.
 */
package dk.solribex.popsikrelle.feature.puzzleGame

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope

import com.badlogic.gdx.backends.android.AndroidApplication
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration

import dk.solribex.popsikrelle.R
import dk.solribex.popsikrelle.feature.BalloonActivity
import dk.solribex.popsikrelle.service.firebase.GamesRepository

class PuzzleActivity : AndroidApplication(), LifecycleOwner {

    private val currentApiVersion = Build.VERSION.SDK_INT

    /**
     * Backs the lifecycle passed to PuzzleGame, so coroutines in lifecycleScope are cancelled when
     * onDestroy sets DESTROYED.
     */
    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)
    private val gamesRepository = GamesRepository()

    init {
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleRegistry.currentState = Lifecycle.State.CREATED

        // Read without a default, so the String cast below throws if the "game" extra is missing
        // or has another type.
        val gameId = intent.extras?.get("game")

        val config = AndroidApplicationConfiguration()
        config.useAccelerometer = false
        config.useCompass = false

        // onGameComplete is bound to gameFinished, so finishing the game starts the reward screen
        // and, through onActivityResult, ends this activity.
        initialize(PuzzleGame(
            gameId = gameId as String,
            gamesRepository = gamesRepository,
            lifecycleScope = this.lifecycleScope,
            lifecycleOwner = this,
            activity = this,
            context = this.context,
            onGameComplete = this::gameFinished
        ))

        val decorView = getWindow().getDecorView()

        // Hides the status and navigation bars; with IMMERSIVE_STICKY a swipe shows them only
        // briefly without leaving fullscreen.
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Sets the same flags again each time the window regains focus, but only on KitKat or
        // later, where IMMERSIVE_STICKY exists.
        if (currentApiVersion >= Build.VERSION_CODES.KITKAT && hasFocus) {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    /**
     * Request code 100 is the value onActivityResult checks before finishing, and the "puzzle"
     * extra marks where BalloonActivity was opened from.
     */
    private fun gameFinished() {
        val intent = Intent(context, BalloonActivity::class.java)

        intent.putExtra("puzzle", true)
        startActivityForResult(intent, 100)
    }

    /**
     * Every activity started for a result from here uses the fade_in and fade_out transition
     * instead of the default one.
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled result, leaves the puzzle open.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    /**
     * onPause steps back to STARTED and onStop steps back to CREATED, which follows the downward
     * order of lifecycle states.
     */
    override fun onPause() {
        super.onPause()
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override fun onStop() {
        super.onStop()
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }
}
