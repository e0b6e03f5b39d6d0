/*
 * Pairs the viewer's referential lists with other members' lists and writes their Parcelable form
 * by hand. writeToParcel writes me and then other, and CREATOR reads them back in that same order,
 * so the two methods must change together. The non-null asserts in CREATOR rely on both lists
 * having been written as non-null values.
 */
package net.jalvivia.android.common.reflist.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The referential lists of one section (profile or search): [me] for the user's own profile,
 * [other] for other members' profiles.
 */
data class ReferentialSection(
    var me: ReferentialList = ReferentialList(),
    var other: ReferentialList = ReferentialList()
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(me, flags)
        dest.writeParcelable(other, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReferentialSection> = object : Parcelable.Creator<ReferentialSection> {
            override fun createFromParcel(source: Parcel): ReferentialSection = ReferentialSection(
                source.readParcelable(ReferentialList::class.java.classLoader)!!,
                source.readParcelable(ReferentialList::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<ReferentialSection?> = arrayOfNulls(size)
        }
    }
}
