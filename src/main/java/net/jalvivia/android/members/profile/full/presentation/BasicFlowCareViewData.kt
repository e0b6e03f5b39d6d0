/*
 * Carries a member's id, nickname and gender flag through an Android Parcel. The presenter builds
 * it from the member, and the full-profile view model writes it inline within its own parcel.
 * Writes and reads follow one fixed order.
 */
package net.jalvivia.android.members.profile.full.presentation

import android.os.Parcelable

data class BasicFlowCareViewData(
    val aboId: String,
    val nickname: String,
    val isMale: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeString(aboId)
        out.writeString(nickname)
        // The Boolean is stored as the int 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (isMale) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<net.jalvivia.android.members.profile.full.presentation.BasicFlowCareViewData> = object : android.os.Parcelable.Creator<net.jalvivia.android.members.profile.full.presentation.BasicFlowCareViewData> {
            override fun createFromParcel(`in`: android.os.Parcel): net.jalvivia.android.members.profile.full.presentation.BasicFlowCareViewData {
                // Reads two strings and then the int, in write order. `!!` throws if a null string
                // comes back, which the non-null String fields rule out on the write side.
                return net.jalvivia.android.members.profile.full.presentation.BasicFlowCareViewData(`in`.readString()!!, `in`.readString()!!, `in`.readInt() != 0)
            }

            override fun newArray(size: Int): Array<net.jalvivia.android.members.profile.full.presentation.BasicFlowCareViewData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
