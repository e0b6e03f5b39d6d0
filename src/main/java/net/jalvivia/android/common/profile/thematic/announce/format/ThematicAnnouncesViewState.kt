/*
 * Wraps the ordered list of announce rows and parcels it as a count followed by each row's fields
 * written inline. Restoring the list relies on the item creator reading exactly what the item
 * writes.
 */
package net.jalvivia.android.common.profile.thematic.announce.format

import android.os.Parcel
import android.os.Parcelable

data class ThematicAnnouncesViewState(val thematicAnnounces: List<ThematicAnnounceViewState>) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ThematicAnnouncesViewState> {
            override fun createFromParcel(parcel: Parcel): ThematicAnnouncesViewState {
                val size: Int = parcel.readInt()
                val list = ArrayList<ThematicAnnounceViewState>(size)
                for (i in (0 until size)) {
                    list.add(ThematicAnnounceViewState.CREATOR.createFromParcel(parcel))
                }
                return ThematicAnnouncesViewState(list)
            }
            override fun newArray(size: Int): Array<ThematicAnnouncesViewState?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Items are written without a type header, so two items produce an int 2 followed by four
     * strings. createFromParcel must read them back through the item CREATOR in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(thematicAnnounces.size)
        thematicAnnounces.forEach {item -> item.writeToParcel(parcel, flags)}
    }
}
