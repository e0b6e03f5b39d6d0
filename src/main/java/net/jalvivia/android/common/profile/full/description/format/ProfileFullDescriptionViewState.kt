/*
 * Carries the final text and color resource id of a description and is Parcelable, so it can be
 * stored in a Parcel or Bundle. writeToParcel and createFromParcel must keep the same field order.
 */
package net.jalvivia.android.common.profile.full.description.format

import android.os.Parcel
import android.os.Parcelable

data class ProfileFullDescriptionViewState(
    val text: String,
    val color: Int
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeInt(color)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ProfileFullDescriptionViewState> {
        /**
         * text is always written from a non-null String, so the read is asserted non-null; reading
         * in a different order would assign the wrong values.
         */
        override fun createFromParcel(parcel: Parcel) = ProfileFullDescriptionViewState(
            parcel.readString()!!,
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<ProfileFullDescriptionViewState?> = arrayOfNulls(size)
    }

}
