/*
 * Holds the settings for the update prompt and the version check. Instances come only from the
 * nested Builder, because the constructor is private. The Builder starts from defaults, and each
 * setter overwrites one field and returns the builder for chaining. build copies the current
 * values into a new instance. The color setters ending in Res resolve a resource ID through the
 * builder's context at the time they are called, while the others take a color int. Whichever call
 * comes last for a color is the one kept.
 */
package dk.solribex.versionchecker.activities

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat

class VersionCompareSettings private constructor(val title: String,
                                                 val message: String,
                                                 val link: String,
                                                 val isBlocking: Boolean,
                                                 val backgroundColor: Int,
                                                 var textColor: Int,
                                                 val completion: (Boolean) -> Unit,
                                                 val remoteConfigKey: String,
                                                 val semanticVersion: String) {
    /**
     * The context is used only to resolve color resource IDs.
     */
    class Builder(private val context: Context) {
        private var title: String = "Title"
        private var message: String = "Message"
        private var link: String = "http://www.google.com"
        /**
         * This is the default Remote Config key whose string value is compared with
         * semanticVersion.
         */
        private var remoteConfigKey: String = "android_version"
        private var semanticVersion = "1.0.0"
        /**
         * Prompts block by default, so the dialog is not cancelable unless this is changed.
         */
        private var isBlocking: Boolean = true
        /**
         * By default, completion ignores the result.
         */
        private var completion: (Boolean) -> Unit = {}
        private var backgroundColor = Color.parseColor("#FF7C02")
        private var textColor = Color.WHITE


        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        fun setLink(link: String): Builder {
            this.link = link
            return this
        }

        fun setIsBlocking(isBlocking: Boolean): Builder {
            this.isBlocking = isBlocking
            return this
        }

        fun setBackgroundColor(backgroundColor: Int): Builder {
            this.backgroundColor = backgroundColor
            return this
        }

        fun setBackgroundColorRes(backgroundColor: Int): Builder {
            // The color is resolved right away; ContextCompat.getColor throws
            // Resources.NotFoundException for an unknown ID.
            this.backgroundColor = ContextCompat.getColor(context, backgroundColor)
            return this
        }

        fun setTextColorRes(textColor: Int): Builder {
            this.textColor = ContextCompat.getColor(context, textColor)
            return this
        }

        fun setTextColor(textColor: Int): Builder {
            this.textColor = textColor
            return this
        }

        fun setCompletion(completion: (Boolean) -> Unit): Builder {
            this.completion = completion
            return this
        }

        fun setRemoteConfigKey(key: String): Builder {
            this.remoteConfigKey = key
            return this
        }

        fun setSemanticVersion(version: String): Builder {
            this.semanticVersion = version
            return this
        }

        /**
         * build can be called again; each call makes a separate instance from the values set at
         * that moment.
         */
        fun build(): VersionCompareSettings {
            return VersionCompareSettings(
                title,
                message,
                link,
                isBlocking,
                backgroundColor,
                textColor,
                completion,
                remoteConfigKey,
                semanticVersion
            )
        }
    }
}
