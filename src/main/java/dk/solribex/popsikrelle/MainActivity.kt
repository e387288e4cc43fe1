/*
 * Runs the single activity that shows the main layout and keeps the screen in immersive mode. On
 * creation it starts the video controller and checks connectivity, which records in preferences
 * whether the user is online and when they were last online. It checks subscriptions only when
 * that check has just marked the user online. If the device is offline and more than 30 days have
 * passed since the last recorded online time, it shows the login overlay. Each start signs in to
 * Firebase anonymously, and other code can call `playButtonSound` to use the one shared
 * MediaPlayer.
 */
package dk.solribex.popsikrelle

import android.content.Context
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.pixplicity.easyprefs.library.Prefs
import com.revenuecat.purchases.PurchaserInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getPurchaserInfoWith
import dk.solribex.popsikrelle.databinding.ActivityMainBinding
import dk.solribex.videoplayer.controller.VideoPlayerController
import java.time.LocalDateTime
import timber.log.Timber

class MainActivity : AppCompatActivity() {

    private var castContext: CastContext? = null
    private val currentApiVersion: Int = Build.VERSION.SDK_INT
    private val dataBinding: ActivityMainBinding by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }
    /**
     * This is read when the activity is constructed, so `App.initPrefs` must already have run.
     * `Application.onCreate` runs before any activity, which ensures this.
     */
    private val prefs: SharedPreferences = Prefs.getPreferences()
    /**
     * The time is captured once when the activity is constructed, and it is the value stored as
     * "lastOnline".
     */
    private val now: LocalDateTime = LocalDateTime.now()
    private var auth: FirebaseAuth = Firebase.auth
    /**
     * One player is reused for every button press and released in `onDestroy`.
     */
    private var mediaplayer: MediaPlayer = MediaPlayer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(dataBinding.root)
        VideoPlayerController.initialize(this)
        // This runs before the "userOnline" check on the next line, so that check sees the state
        // of this launch and not a value left over from an earlier one.
        checkInternetConnections()
        supportActionBar?.hide()
        if (prefs.getBoolean("userOnline", false)) checkForSubscriptions()
        castContext = CastContext.getSharedInstance(this)
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.apply {
            inflate(R.menu.menu, menu)
            CastButtonFactory.setUpMediaRouteButton(applicationContext, menu, R.id.media_route_menu_item)
        }
        return true
    }

    override fun onStart() {
        super.onStart()
        // The anonymous sign-in is requested on every start, and the listeners only log the
        // outcome.
        auth.signInAnonymously()
            .addOnCompleteListener { task ->
                Timber.d("Logged in succesfully")
            }
            .addOnFailureListener { task ->
                Timber.d("Login failed")
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaplayer.release()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // `SYSTEM_UI_FLAG_IMMERSIVE_STICKY` exists from KitKat (API 19), and the same flags as in
        // `onCreate` are applied again each time the window regains focus.
        if (currentApiVersion >= Build.VERSION_CODES.KITKAT && hasFocus) {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
    }

    /**
     * Check for subscriptions at the startup
     */
    private fun checkForSubscriptions() {
        // The callback stores true only if the active entitlements contain the key "full_access".
        // A lapsed entitlement therefore overwrites an earlier true with false.
        Purchases.sharedInstance.getPurchaserInfoWith { purchaserInfo: PurchaserInfo ->
            // access latest purchaserInfo
            if (!prefs.contains("full_access")) {
                Prefs.putBoolean("full_access", purchaserInfo.entitlements.active.keys.contains("full_access"))
            } else {
                prefs.edit().putBoolean("full_access", purchaserInfo.entitlements.active.keys.contains("full_access")).commit()
            }
        }
    }

    /**
    * Plays a sound on button press
    */
    fun playButtonSound() {
        // `reset` returns the player to the idle state, which `setDataSource` requires when it is
        // called again on later presses.
        mediaplayer.reset()
        val afd = assets?.openFd("sounds/gule_knapper.mp3")
        val fd = afd?.fileDescriptor
        if (afd != null && fd != null) {
            mediaplayer.setDataSource(fd, afd.startOffset, afd.length)
        }
        afd?.close()
        // `prepare` is synchronous, so this call blocks until the sound is ready to play.
        mediaplayer.prepare()
        mediaplayer.setVolume(1f, 1f)
        mediaplayer.start()
    }

    /**
     * Checks if the user has internet connection,
    If the user dont has connection it sets a login overlay if the user has not been online for a month
     */
    private fun checkInternetConnections() {
        var result = false
        val cm = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var capabilities: NetworkCapabilities? = null
        // If there is no active network, `capabilities` stays null and the offline branch runs.
        val currentNetwork = cm.activeNetwork
        if (currentNetwork != null)
            capabilities = cm.getNetworkCapabilities(currentNetwork)
        if (capabilities != null) {
            // `LocalDateTime.toString` writes ISO-8601 text, which `LocalDateTime.parse` reads
            // back in the offline branch.
            val nowString = now.toString()
            // Cellular, Wi-Fi and Ethernet each mark the user online and stamp the current time.
            // If a network has none of these transports, nothing is written and the earlier
            // "userOnline" value is kept.
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                result = true
                prefs.edit().putBoolean("userOnline", result).commit()
                prefs.edit().putString("lastOnline", nowString).commit()
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                result = true
                prefs.edit().putBoolean("userOnline", result).commit()
                prefs.edit().putString("lastOnline", nowString).commit()
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                result = true
                prefs.edit().putBoolean("userOnline", result).commit()
                prefs.edit().putString("lastOnline", nowString).commit()
            }
        }else{
            prefs.edit().putBoolean("userOnline", false).commit()
            val lastOnline = prefs.getString("lastOnline", "")
            // An empty value means no online time was ever recorded, so the overlay is not shown.
            if (lastOnline != ""){
                val dateTime = LocalDateTime.parse(lastOnline)
                val monthAfterOnline = dateTime.plusDays(30)
                // A stamp 31 days old plus 30 days lands one day before now, so the overlay is
                // shown. A stamp 29 days old lands one day ahead of now, so it is not. The overlay
                // is only ever made visible here.
                if (monthAfterOnline.isBefore(LocalDateTime.now())){
                    //User has not been online for more than 30 days and gets the login overlay
                    dataBinding.loginOverlay.visibility = View.VISIBLE

                }
            }
        }
    }
}
