/*
 * Holds one nullable picture URL and makes it Parcelable by writing and reading it as a single
 * string.
 */
package net.jalvivia.android.profile.full.card.presentation

import android.os.Parcel
import android.os.Parcelable

data class ProfilePictureViewData(val pictureUrl: String?) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pictureUrl)
    }

    companion object CREATOR : Parcelable.Creator<ProfilePictureViewData> {
        override fun createFromParcel(parcel: Parcel): ProfilePictureViewData {
            // Must read exactly what writeToParcel wrote; a null URL comes back as null.
            return ProfilePictureViewData(parcel.readString())
        }

        override fun newArray(size: Int): Array<ProfilePictureViewData?> {
            return arrayOfNulls(size)
        }
    }
}
