/*
 * Holds one displayed deal-breaker row and parcels it by hand: title, icon resource id, then the
 * highlight flag.
 */
package net.jalvivia.android.common.profile.deal.breakers.format

import android.os.Parcel
import android.os.Parcelable

data class DealBreakerItem(
    val title: String,
    val resId: Int,
    val isHighlighted: Boolean
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeInt(resId)
        // Written as 1 or 0, and any nonzero value reads back as true.
        out.writeInt(if (isHighlighted) 1 else 0)
    }

    override fun describeContents(): Int = 0

    private class DealBreakerItemCreator : Parcelable.Creator<DealBreakerItem> {

        /**
         * Reads in the same order writeToParcel writes. A null title throws here.
         */
        override fun createFromParcel(parcel: Parcel): DealBreakerItem =
            DealBreakerItem(parcel.readString()!!, parcel.readInt(), parcel.readInt() != 0)

        override fun newArray(size: Int): Array<DealBreakerItem?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DealBreakerItem> = DealBreakerItemCreator()
    }
}
