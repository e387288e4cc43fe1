/*
 * Base activity that checks its own version against a version string from Firebase Remote Config
 * when it is created. It shows an update dialog when it is older. It registers itself as its own
 * lifecycle observer, so ON_CREATE starts the fetch. The settings hold Builder defaults until
 * setVersionCompareSettings replaces them; they are read when the fetch succeeds. On success the
 * completion callback gets the comparison result. On failure a dialog shows the stack trace
 * instead.
 */
package dk.solribex.versionchecker.activities

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.github.g00fy2.versioncompare.Version
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.io.PrintWriter
import java.io.StringWriter
import java.io.Writer

abstract class VersionCompareActivity: AppCompatActivity(), LifecycleObserver {
    internal var versionCompareSettings: VersionCompareSettings
    /**
     * Holds the most recently shown dialog; each display replaces the reference.
     */
    internal var alert: AlertDialog? = null

    init {
        lifecycle.addObserver(this)
        versionCompareSettings = VersionCompareSettings.Builder(this).build()
    }

    fun setVersionCompareSettings(versionCompareBuilder: VersionCompareSettings.Builder) {
        versionCompareSettings = versionCompareBuilder.build()
    }

    internal fun displayAlert() {
        // Dialogs are built on the UI thread whatever thread calls this.
        runOnUiThread {
            alert = AlertDialog.Builder(this).setTitle(versionCompareSettings.title)
                .setMessage(versionCompareSettings.message)
                .setCancelable(!versionCompareSettings.isBlocking)
                .setPositiveButton("Opdater") { dialog, which ->
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(versionCompareSettings.link))
                    startActivity(browserIntent)
                    // Show the prompt again so it stays up after returning from the store link
                    displayAlert()
                }
                .show()
        }
    }

    private fun displayErrorAlert(e: Exception) {
        // The stack trace is printed into a string so it can become the dialog message.
        val sw: Writer = StringWriter()
        val pw = PrintWriter(sw)
        e.printStackTrace(pw)
        val stackTrace = sw.toString()
        runOnUiThread {
            alert = AlertDialog.Builder(this).setTitle("Error")
                .setMessage(stackTrace)
                .setCancelable(!versionCompareSettings.isBlocking)
                .setPositiveButton("Ok") { dialog, which ->
                }
                .show()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun activityCreated() {

        // Within an hour of the last fetch, the cached values are activated instead of new ones
        // being fetched.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600L)
            .build()
        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(configSettings)
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnSuccessListener {
            val remoteVersion = FirebaseRemoteConfig.getInstance().getString(versionCompareSettings.remoteConfigKey)
            val currentSemanticVersion = Version(versionCompareSettings.semanticVersion)
            // For example, a local "1.0.0" against a remote "1.2.0" is not at least the remote
            // version, so the dialog is shown and completion receives false.
            if (!currentSemanticVersion.isAtLeast(remoteVersion)) {
                displayAlert()
            }
            // Called on every successful fetch, after the dialog is requested; it is never called
            // when the fetch fails.
            versionCompareSettings.completion.invoke(currentSemanticVersion.isAtLeast(remoteVersion))
        }.addOnFailureListener {
            displayErrorAlert(it)
        }
    }
}
