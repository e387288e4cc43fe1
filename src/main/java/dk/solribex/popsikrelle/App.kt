/*
 * Sets up app-wide services once when the process starts, before any activity is created. The
 * video player's global config is written first, then Firebase Remote Config, Koin dependency
 * injection, the shared preferences wrapper and RevenueCat purchases. MainActivity depends on this
 * order: its preferences field, its `Purchases.sharedInstance` call and
 * `VideoPlayerController.initialize` all expect the setup done here.
 */
package dk.solribex.popsikrelle

import android.app.Application
import com.google.android.exoplayer2.Player
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.pixplicity.easyprefs.library.Prefs
import com.revenuecat.purchases.Purchases
import dk.solribex.popsikrelle.dependencyinjection.appModule
import dk.solribex.videoplayer.controller.VideoPlayerController
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        initVideoPlayerController()
        initFireBaseConfig()
        initKoin()
        initTimber()
        initPrefs()
        initRevenueCat()
    }

    /**
     * Koin logs only at ERROR level, and `androidContext` gives the modules in `appModule` the
     * Application as their context.
     */
    private fun initKoin() {
        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@App)
            modules(listOf(appModule))
        }
    }

    private fun initTimber() {
    }

    private fun initFireBaseConfig() {
        val remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // Cached Remote Config values count as fresh for 3600 seconds, so fetches within that
            // hour are served from the cache.
            minimumFetchIntervalInSeconds = 3600
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
    }

    /**
     * This must run before `Prefs.getPreferences()` is called, which MainActivity does in a field
     * initializer when it is constructed.
     */
    private fun initPrefs() {
        Prefs.Builder()
            .setContext(this)
            .setMode(MODE_PRIVATE)
            .setPrefsName(packageName)
            .setUseDefaultSharedPreference(true)
            .build()
    }

    /**
     * `configure` must be called before `Purchases.sharedInstance` is used in
     * `MainActivity.checkForSubscriptions`.
     */
    private fun initRevenueCat(){
        Purchases.debugLogsEnabled = false
        Purchases.configure(this, "REVENUECAT_API_KEY")
    }

    /**
     * These static settings are read when MainActivity calls `VideoPlayerController.initialize`,
     * so they must already be set by then.
     */
    private fun initVideoPlayerController() {
        VideoPlayerController.config.autoPlayVideos = true
        VideoPlayerController.config.disableRotation = true
        VideoPlayerController.config.startOverlayEnabled = false
        VideoPlayerController.config.userInactivityOverlayEnabled = true
        VideoPlayerController.config.userInactivityOverlayDelay = 1800000
        // With REPEAT_MODE_OFF, ExoPlayer stops at the end of a video instead of looping it.
        VideoPlayerController.config.repeatMode = Player.REPEAT_MODE_OFF
    }
}
