/*
 * Puzzle model that Firestore fills from a document and that can also be passed through an Android
 * Parcel. Firestore builds it through the default values and setters, and the premium flag is
 * stored under the field name "isPremium". writeToParcel and CREATOR.createFromParcel must handle
 * the fields in the same order. The bricks are written as a count followed by each brick's own
 * parcel data, so Brick's own write and read order must match as well.
 */
package dk.solribex.popsikrelle.models

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.PropertyName

/**
 * Data class representation of PuzzleGame Object. Contains an id, name & List<Brick>
 */
data class PuzzleGame (
    @DocumentId var id: String = "",
    var name: String = "",
    @get:PropertyName("isPremium")
    @set:PropertyName("isPremium")
    var premium: Boolean = true,
    var boardImageName: String = "",
    var previewImageName: String = "",
    var bricks: List<Brick> = listOf(),
    var backgroundColorHex: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(if (premium) 1 else 0)
        parcel.writeString(boardImageName)
        parcel.writeString(previewImageName)
        // The count goes before the bricks so the reader knows how many Brick records follow; for
        // example, 3 bricks write the number 3 and then three brick blocks.
        parcel.writeInt(bricks.size)
        bricks.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(backgroundColorHex)
    }

    companion object CREATOR : Parcelable.Creator<PuzzleGame> {
        override fun createFromParcel(parcel: Parcel): PuzzleGame {
            val id = parcel.readString()!!
            val name = parcel.readString()!!
            // The flag was written as 1 or 0, so any non-zero value reads back as true.
            val isPremium = parcel.readInt() != 0
            val boardImageName = parcel.readString()!!
            val previewImageName = parcel.readString()!!
            val bricksSize = parcel.readInt()
            val bricks = ArrayList<Brick>(bricksSize)
            for (i in 0 until bricksSize) {
                bricks.add(Brick.CREATOR.createFromParcel(parcel))
            }
            // The colour is read last because it was written after the bricks; reading it earlier
            // would take brick data as the colour.
            val backgroundColorHex = parcel.readString()!!
            return PuzzleGame(id, name, isPremium, boardImageName, previewImageName, bricks, backgroundColorHex)
        }

        override fun newArray(size: Int): Array<PuzzleGame?> {
            return arrayOfNulls(size)
        }
    }
}
