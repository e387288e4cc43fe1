/*
 * Carries one choice's colour hex, optional image name and question text, and list of sound URLs
 * through a Parcel. writeToParcel and CREATOR.createFromParcel must keep the same field order,
 * because FindTheRightOneGame writes and reads each choice inline by calling these two methods
 * directly.
 */
package dk.solribex.popsikrelle.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents an individual "choice" block in a Find The Right One game.
 */
data class FindBrick(
    var backgroundColorHex: String = "",
    var imageName: String? = "",
    var question: String? = "",
    var questionSoundUrls: List<String> = emptyList()
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(backgroundColorHex)
        // imageName and question may be null; writeString accepts null and readString returns it,
        // so both stay nullable across the trip.
        parcel.writeString(imageName)
        parcel.writeString(question)
        parcel.writeStringList(questionSoundUrls)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FindBrick> {
        override fun createFromParcel(parcel: Parcel): FindBrick {
            // backgroundColorHex and the sound list are asserted non-null because their types are
            // non-null, and the list comes back as a new ArrayList.
            return FindBrick(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<FindBrick?> {
            return arrayOfNulls<FindBrick>(size)
        }
    }
}
