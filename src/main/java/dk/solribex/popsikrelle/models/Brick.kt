/*
 * Holds a brick's height, width, image name and x/y position, and lets it pass between Android
 * components as a Parcel. writeToParcel writes the five fields in a fixed order, and CREATOR reads
 * them back in that same order.
 */
package dk.solribex.popsikrelle.models

import android.os.Parcel
import android.os.Parcelable

data class Brick(
        var height: Int = 0,
        var width: Int = 0,
        var imageName: String = "",
        var x: Int = 0,
        var y: Int = 0
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(height)
        parcel.writeInt(width)
        parcel.writeString(imageName)
        parcel.writeInt(x)
        parcel.writeInt(y)
    }

    /**
     * Zero means the Parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Brick> {
        override fun createFromParcel(parcel: Parcel): Brick {
            // Arguments are read in write order: height, width, imageName, x, y. The string is
            // asserted non-null because imageName is never null when written.
            return Brick(parcel.readInt(), parcel.readInt(), parcel.readString()!!, parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<Brick?> {
            return arrayOfNulls<Brick>(size)
        }
    }
}
