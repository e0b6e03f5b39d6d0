/*
 * Holds the texts, the empty-state icon, the list layout and the category name for a members
 * screen, and implements Parcelable by hand. writeToParcel and CREATOR.createFromParcel must read
 * and write the fields in the same order and with the same types, or values land in the wrong
 * fields.
 */
package net.jalvivia.android.discover.feeds.presentation

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes

data class MembersViewData(
    val title: String,
    val introduction: String,
    val emptyText: String,
    @DrawableRes val emptyIconRes: Int,
    @LayoutRes val listLayout: Int,
    val categoryName: String
) : Parcelable {

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the contract: four strings and two ints, interleaved exactly as
     * createFromParcel reads them back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out)
        {
            writeString(title)
            writeString(introduction)
            writeString(emptyText)
            writeInt(emptyIconRes)
            writeInt(listLayout)
            writeString(categoryName)
        }
    }

    /**
     * The companion is named CREATOR because Android looks up a static field of that name to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<MembersViewData> {
        override fun createFromParcel(parcel: Parcel): MembersViewData {
            with(parcel)
            {
                // Each !! throws if the parcel held a null string, so only parcels written by
                // writeToParcel from non-null fields read back cleanly.
                return MembersViewData(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readInt(),
                    readInt(),
                    readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<MembersViewData?> {
            return arrayOfNulls(size)
        }
    }

}
