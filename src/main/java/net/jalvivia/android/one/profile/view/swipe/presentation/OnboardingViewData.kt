/*
 * Holds one onboarding page and writes it to a Parcel as img, title, desc, then the flag as 1 or
 * 0; createFromParcel must read in that same order.
 */
package net.jalvivia.android.one.profile.view.swipe.presentation

import android.os.Parcel
import android.os.Parcelable

data class OnboardingViewData(
    val img: Int,
    val title: String,
    val desc: String,
    val isFinalRow: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(img)
        dest.writeString(title)
        dest.writeString(desc)
        dest.writeInt(if (isFinalRow) 1 else 0)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingViewData> = object : Parcelable.Creator<OnboardingViewData> {
            // Reading the strings with !! throws if the parcel holds a null string at that
            // position.
            override fun createFromParcel(parcel: Parcel) = OnboardingViewData(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
            override fun newArray(size: Int) = arrayOfNulls<OnboardingViewData>(size)
        }
    }
}
