/*
 * Video model that Firestore fills from a document and that can also be sent through a Parcel,
 * with premium mapped to the Firestore field "isPremium". isPlaying is excluded from Firestore and
 * is not parcelled, so it restarts as false after either path. createFromParcel reads the fields
 * in the same order that writeToParcel writes them.
 */
package dk.solribex.popsikrelle.models

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName

data class Video(
    @DocumentId var id: String = "",
    var title: String = "",
    @get:PropertyName("isPremium")
    @set:PropertyName("isPremium")
    var premium: Boolean = true,
    var offlineUrl: String = "",
    var onlineUrl: String = "",
    var previewImageUrl: String = ""
) : Parcelable {

    /**
     * This is playback state that belongs only to the screen. It is declared outside the
     * constructor, so the data class also leaves it out of equals, hashCode, copy and toString.
     */
    @Exclude
    var isPlaying: Boolean = false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeInt(if (premium) 1 else 0)
        parcel.writeString(offlineUrl)
        parcel.writeString(onlineUrl)
        parcel.writeString(previewImageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Video> {
        override fun createFromParcel(parcel: Parcel): Video {
            // The constructor arguments are read by position in write order, and the third one is
            // the premium flag stored as 1 or 0.
            return Video(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Video?> {
            return arrayOfNulls(size)
        }
    }
}
