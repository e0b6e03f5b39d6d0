/*
 * Carries two Android resource ids, one for tooltip text and one for a background color, through a
 * Parcel so an equal instance can be rebuilt on the other side via CREATOR.
 */
package net.jalvivia.android.one.profile.view.previous.profile.view.tooltip.presentation

import android.os.Parcel
import android.os.Parcelable

data class PreviousProfileTooltipViewData(
    val tooltipTextResId: Int,
    val tooltipBackgroundColorResId: Int
) : Parcelable {

    /**
     * The write order here must match the read order in createFromParcel, which fills
     * tooltipTextResId first; swapping either side silently exchanges the two ids.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(tooltipTextResId)
        out.writeInt(tooltipBackgroundColorResId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreviousProfileTooltipViewData> = object : Parcelable.Creator<PreviousProfileTooltipViewData> {
            override fun createFromParcel(parcel: Parcel): PreviousProfileTooltipViewData {
                return PreviousProfileTooltipViewData(parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<PreviousProfileTooltipViewData?> {
                return arrayOfNulls(size)
            }
        }
    }

}
