/*
 * Carries the data needed to format a last-connection label and implements Parcelable by hand.
 * writeToParcel writes the date as a Serializable and then the two flags as ints, and CREATOR
 * reads them back in that same order.
 */
package net.jalvivia.android.common.profile.last.connection.parse

import android.os.Parcel
import android.os.Parcelable
import java.time.OffsetDateTime

data class ProfileLastConnectionEntity(
    val lastConnectionDate: OffsetDateTime,
    val isMale: Boolean,
    val isOnline: Boolean
) : Parcelable {

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ProfileLastConnectionEntity> {
            // Reads must follow the write order in writeToParcel exactly; any nonzero int is read
            // as true.
            override fun createFromParcel(parcel: Parcel) = ProfileLastConnectionEntity(
                parcel.readSerializable() as OffsetDateTime,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<ProfileLastConnectionEntity?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(lastConnectionDate)
        out.writeInt(if (isMale) 1 else 0)
        out.writeInt(if (isOnline) 1 else 0)
    }

}
