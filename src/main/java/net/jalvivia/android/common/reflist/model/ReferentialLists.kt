/*
 * A Parcelable holder for the profile and search sections, written and read as two consecutive
 * ReferentialSection parcels.
 */
package net.jalvivia.android.common.reflist.model

import android.os.Parcel
import android.os.Parcelable

data class ReferentialLists(
    var profile: ReferentialSection = ReferentialSection(),
    var search: ReferentialSection = ReferentialSection()
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order, profile then search, must match the read order in createFromParcel, because
     * a Parcel is read sequentially and carries no field names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        profile.writeToParcel(dest, flags)
        search.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReferentialLists> = object : Parcelable.Creator<ReferentialLists> {
            override fun createFromParcel(source: Parcel): ReferentialLists = ReferentialLists(
                profile = ReferentialSection.CREATOR.createFromParcel(source),
                search = ReferentialSection.CREATOR.createFromParcel(source)
            )
            override fun newArray(size: Int): Array<ReferentialLists?> = arrayOfNulls(size)
        }
    }
}
