/*
 * Carries everything the onboarding dialog shows and needs to launch the call. It is written to
 * and read back from a Parcel so it can travel in the fragment arguments.
 */
package net.jalvivia.android.call.onboarding.inbox.enabled

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

internal data class OnboardingEnabledViewData(
    val receiverId: String,
    val stayYourselfText: String,
    val endText: String,
    val requestCode: Int,
    val safetyUrl: String,
    val isAudioOnly: Boolean,
    val titleSafetyPopinText: String,
    val trackingEventCategory: String,
    val intentForLaunchCall: Intent
) : Parcelable {
    /**
     * Fields are written in a fixed order, and createFromParcel must read them in exactly the same
     * order, or values shift into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(receiverId)
        writeString(stayYourselfText)
        writeString(endText)
        writeInt(requestCode)
        writeString(safetyUrl)
        // The boolean is stored as 1 or 0 and read back as true for any non-zero int.
        writeInt(if (isAudioOnly) 1 else 0)
        writeString(titleSafetyPopinText)
        writeString(trackingEventCategory)
        writeParcelable(intentForLaunchCall, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<OnboardingEnabledViewData> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            OnboardingEnabledViewData(
                receiverId = readString()!!,
                stayYourselfText = readString()!!,
                endText = readString()!!,
                requestCode = readInt(),
                safetyUrl = readString()!!,
                isAudioOnly = readInt() != 0,
                titleSafetyPopinText = readString()!!,
                trackingEventCategory = readString()!!,
                intentForLaunchCall = readParcelable(OnboardingEnabledViewData::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<OnboardingEnabledViewData?>(size)
    }
}
