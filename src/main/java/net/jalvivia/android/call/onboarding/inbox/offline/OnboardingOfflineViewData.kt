/*
 * Carries the popup's title, advice text and icon resource id into the fragment's arguments. It is
 * written to and read from a Parcel by hand.
 */
package net.jalvivia.android.call.onboarding.inbox.offline

import android.os.Parcel
import android.os.Parcelable

data class OnboardingOfflineViewData(
    val title: String,
    val adviceTwo: String,
    val icon: Int
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel: title, adviceTwo, icon.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(adviceTwo)
        parcel.writeInt(icon)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnboardingOfflineViewData> {
            override fun createFromParcel(parcel: Parcel): OnboardingOfflineViewData {
                return OnboardingOfflineViewData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<OnboardingOfflineViewData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
