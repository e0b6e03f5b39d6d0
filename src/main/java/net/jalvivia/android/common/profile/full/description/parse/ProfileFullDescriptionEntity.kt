/*
 * Holds the parsed description, which may be null, and a gender flag. It is Parcelable, with
 * fields written and read in matching order.
 */
package net.jalvivia.android.common.profile.full.description.parse

import android.os.Parcel
import android.os.Parcelable

data class ProfileFullDescriptionEntity(
    val description: String?,
    val isMale: Boolean
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(description)
        // The flag is stored as an Int of 1 or 0, and on reading any non-zero value counts as
        // true.
        out.writeInt(if (isMale) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ProfileFullDescriptionEntity> {
        /**
         * description is read without an assertion because a null written by writeToParcel comes
         * back as null.
         */
        override fun createFromParcel(parcel: Parcel) = ProfileFullDescriptionEntity(
            parcel.readString(),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<ProfileFullDescriptionEntity?> = arrayOfNulls(size)
    }
}
