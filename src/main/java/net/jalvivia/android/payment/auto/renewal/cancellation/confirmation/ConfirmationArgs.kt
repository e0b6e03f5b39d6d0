/*
 * Carries one optional string payload through a Parcel. writeToParcel and createFromParcel must
 * keep the same fields in the same order.
 */
package net.jalvivia.android.payment.auto.renewal.cancellation.confirmation

import android.os.Parcel
import android.os.Parcelable

class ConfirmationArgs(
    val payload: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null payload survives the round trip, because writeString accepts null and readString
        // returns it.
        out.writeString(payload)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfirmationArgs> = object : Parcelable.Creator<ConfirmationArgs> {
            override fun createFromParcel(parcel: Parcel) = ConfirmationArgs(
                payload = parcel.readString()
            )

            override fun newArray(size: Int): Array<ConfirmationArgs?> {
                return arrayOfNulls(size)
            }
        }
    }
}
