/*
 * Carries what the badge view renders and writes itself to a Parcel as two ints, then a string;
 * CREATOR reads them back in that same order, so adding or reordering a field means changing both
 * sides.
 */
package net.jalvivia.android.common.profile.call.badges.format

import android.os.Parcel
import android.os.Parcelable

data class ProfileCallBadgesViewState(
    val videoActivated: Boolean,
    val audioActivated: Boolean,
    val nickname: String
) : Parcelable{

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Booleans travel as 1 or 0, and reading treats any nonzero int as true.
        out.writeInt(if (videoActivated) 1 else 0)
        out.writeInt(if (audioActivated) 1 else 0)
        out.writeString(nickname)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ProfileCallBadgesViewState> {

        override fun createFromParcel(parcel: Parcel) = ProfileCallBadgesViewState(
            videoActivated = parcel.readInt() != 0,
            audioActivated = parcel.readInt() != 0,
            nickname = parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<ProfileCallBadgesViewState>(size)
    }
}
