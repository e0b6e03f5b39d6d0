/*
 * Wraps the ordered rows and parcels them as a count followed by each item written inline. The
 * creator reads them back using that count and order.
 */
package net.jalvivia.android.common.profile.deal.breakers.format

import android.os.Parcel
import android.os.Parcelable

data class DealBreakersViewState(
    val dealBreakers: List<DealBreakerItem> = emptyList()
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Items carry no separators, so this size prefix is what tells the reader how many items
        // to decode.
        out.writeInt(dealBreakers.size)
        dealBreakers.forEach { it.writeToParcel(out, flags) }
    }

    override fun describeContents(): Int = 0

    private class DealBreakersViewStateCreator : Parcelable.Creator<DealBreakersViewState> {
        override fun createFromParcel(parcel: Parcel): DealBreakersViewState {
            val size = parcel.readInt()
            val list = ArrayList<DealBreakerItem>(size)
            for (i in 0 until size) {
                // Delegates to the item creator, so the field order in DealBreakerItem must stay
                // consistent with this loop.
                list += DealBreakerItem.CREATOR.createFromParcel(parcel)
            }
            return DealBreakersViewState(list)
        }

        override fun newArray(size: Int): Array<DealBreakersViewState?> =
            arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DealBreakersViewState> = DealBreakersViewStateCreator()
    }

}
