/*
 * Holds one picture's id and optional url for display. It is Parcelable with one field order, and
 * ProfilePicturesViewState writes and reads it inline, so it relies on that layout.
 */
package net.jalvivia.android.common.profile.full.format

import android.os.Parcel
import android.os.Parcelable

data class ProfilePictureViewState(
    val id: String,
    val pictureUrl: String?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(pictureUrl)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ProfilePictureViewState> {
        /**
         * id is written non-null, so its read is asserted; pictureUrl may come back null.
         */
        override fun createFromParcel(parcel: Parcel) = ProfilePictureViewState(
            parcel.readString()!!,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ProfilePictureViewState?> = arrayOfNulls(size)
    }
}
