/*
 * Defines the two kinds of swipe entry, Member and Payment, each carrying only an aboId and
 * writing just that string to a Parcel.
 */
package net.jalvivia.android.one.profile.view.swipe.presentation

import android.os.Parcel
import android.os.Parcelable

sealed class SwipeItem : Parcelable {
    abstract val aboId: String

    data class Member(
        override val aboId: String
    ): SwipeItem() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(aboId)
        }

        /**
         * Each subclass needs its own CREATOR because writeParcelable records the concrete class
         * name and readParcelable looks up the CREATOR of that class; the sealed parent has none.
         */
        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Member?> = object : Parcelable.Creator<Member?> {
                override fun createFromParcel(parcel: Parcel) = Member(parcel.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<Member?>(size)
            }
        }
    }

    data class Payment(
        override val aboId: String
    ): SwipeItem() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(aboId)
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Payment?> = object : Parcelable.Creator<Payment?> {
                // Payment has the same single-string layout as Member, so only the class name
                // written by writeParcelable tells them apart.
                override fun createFromParcel(parcel: Parcel) = Payment(parcel.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<Payment?>(size)
            }
        }
    }
}
