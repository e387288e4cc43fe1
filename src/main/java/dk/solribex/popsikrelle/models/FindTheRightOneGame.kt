/*
 * Describes one Find The Right One game loaded from Firestore and lets it pass between Android
 * components as a Parcel. Firestore fills id from the document ID and maps premium to the
 * isPremium field. The default values let Firestore create an instance before it sets the
 * properties. In the Parcel, bricks is written as a count followed by each FindBrick's own fields,
 * so createFromParcel reads the count first and then reads that many choices.
 */
package dk.solribex.popsikrelle.models

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.PropertyName

/**
 * Represents a "Find The Right One" game
 */
data class FindTheRightOneGame(
    @DocumentId
    var id: String = "",
    var bricks: List<FindBrick> = emptyList(),
    var correctIndex: Int = 0,
    var name: String = "",
    @set:PropertyName("isPremium")
    @get:PropertyName("isPremium")
    var premium: Boolean = true,
    var previewImageName: String = "",
    var version: Int = 0
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The count tells the reader how many nested choices follow. For example, 3 choices writes
        // 3 and then three FindBrick records back to back.
        parcel.writeInt(bricks.size)
        bricks.forEach { brick ->
            brick.writeToParcel(parcel, flags)
        }
        parcel.writeInt(correctIndex)
        parcel.writeString(name)
        // The Boolean is stored as an int, 1 for true and 0 for false; reading treats any non-zero
        // value as true.
        parcel.writeInt(if (premium) 1 else 0)
        parcel.writeString(previewImageName)
        parcel.writeInt(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FindTheRightOneGame> {
        override fun createFromParcel(parcel: Parcel): FindTheRightOneGame {
            // Reads must follow the exact write order, because reading one field out of place
            // shifts every later read.
            val id = parcel.readString()!!
            val count = parcel.readInt()
            val bricks = ArrayList<FindBrick>(count)
            for (i in 0 until count) {
                bricks.add(FindBrick.createFromParcel(parcel))
            }
            val correctIndex = parcel.readInt()
            val name = parcel.readString()!!
            val premium = parcel.readInt() != 0
            val previewImageName = parcel.readString()!!
            val version = parcel.readInt()
            return FindTheRightOneGame(id, bricks, correctIndex, name, premium, previewImageName, version)
        }

        override fun newArray(size: Int): Array<FindTheRightOneGame?> {
            return arrayOfNulls<FindTheRightOneGame>(size)
        }
    }
}
