/*
 * Shows a full-screen splash that hands a version-check configuration to its
 * VersionCompareActivity base and moves on to MainActivity only when that check's completion
 * reports true. onCreate registers the check first, then sets the layout and hides the system
 * bars. onWindowFocusChanged hides them again whenever focus returns. After a one-second delay,
 * launchMain forwards the launch intent's extras and finishes the splash.
 */
package dk.solribex.popsikrelle

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import dk.solribex.popsikrelle.databinding.ActivitySplashBinding
import dk.solribex.versionchecker.activities.VersionCompareActivity
import dk.solribex.versionchecker.activities.VersionCompareSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity: VersionCompareActivity() {

    private val currentApiVersion = Build.VERSION.SDK_INT
    /**
     * Lazy, so the layout is inflated on first use in onCreate rather than when the activity
     * object is built.
     */
    private val dataBinding: ActivitySplashBinding by lazy {
        ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        checkForNewVersion()

        setContentView(dataBinding.root)
        supportActionBar?.hide()

        // Hides the status and navigation bars and lays content out behind them; with the sticky
        // flag, a swipe shows the bars only briefly.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // The system can clear these flags while focus is elsewhere, so they are set again when
        // focus returns; IMMERSIVE_STICKY needs API 19 (KitKat) or later.
        if (currentApiVersion >= Build.VERSION_CODES.KITKAT && hasFocus)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    private fun checkForNewVersion() {
        // The builder pairs the fixed version "1.4.4" with the remote config key "appVersion"; the
        // comparison itself is done by the base class.
        val settings = VersionCompareSettings.Builder(this)
            .setIsBlocking(true)
            .setTitle("Opdatering tilgængelig")
            .setMessage("Du skal opdatere din app for at fortsætte")
            .setLink("market://details?id=${packageName}")
            .setSemanticVersion("1.4.4")
            .setRemoteConfigKey("appVersion")
            .setCompletion {
                // Continue to the main screen after a short delay
                if (it) {
                    // Runs only when the completion reports true, then waits 1000 ms before
                    // leaving the splash screen, unless the splash is destroyed first.
                    lifecycleScope.launch(Dispatchers.IO) {
                        delay(1000L)
                        launchMain()
                    }
                }
            }

        setVersionCompareSettings(settings)
    }

    fun launchMain() {
        val launchMainActivity = Intent(this, MainActivity::class.java)
        // Copies the extras that started the splash, so MainActivity receives them; finish drops
        // the splash from the back stack.
        launchMainActivity.putExtras(intent)
        startActivity(launchMainActivity)
        finish()
    }
}
