/*
 * Holds a playlist's Firestore document ID, duration, name and video count. It round-trips these
 * through a Parcel in the order id, duration, name, numberOfVideos.
 */
package dk.solribex.popsikrelle.models

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.firestore.DocumentId

data class Playlist(
        @DocumentId
        var id: String = "",
        var duration: Int = 0,
        var name: String = "",
        var numberOfVideos: Int = 0
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(duration)
        parcel.writeString(name)
        parcel.writeInt(numberOfVideos)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Playlist> {
        override fun createFromParcel(parcel: Parcel): Playlist {
            // Reads follow the write order. Both strings are asserted non-null because id and name
            // are non-null when writeToParcel writes them.
            return Playlist(parcel.readString()!!, parcel.readInt(), parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<Playlist?> {
            return arrayOfNulls<Playlist>(size)
        }
    }
}
