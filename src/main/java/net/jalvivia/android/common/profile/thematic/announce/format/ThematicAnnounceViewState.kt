/*
 * Holds one announce row's title and text and lets it be written to and restored from an Android
 * Parcel.
 */
package net.jalvivia.android.common.profile.thematic.announce.format

import android.os.Parcel
import android.os.Parcelable

data class ThematicAnnounceViewState(val title: String,
                                     val value: String)  : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThematicAnnounceViewState> =
            object : Parcelable.Creator<ThematicAnnounceViewState> {
                // Reads title, then value, the same order writeToParcel writes them; swapping the
                // order on either side would exchange the fields.
                override fun createFromParcel(parcel: Parcel) =
                    ThematicAnnounceViewState(parcel.readString()!!, parcel.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<ThematicAnnounceViewState>(size)
            }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(value)
    }

    /**
     * Zero, since no file descriptors are carried.
     */
    override fun describeContents(): Int {
        return 0
    }
}
