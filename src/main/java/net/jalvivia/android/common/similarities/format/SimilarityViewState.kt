/*
 * One similarity row, a title and its value, flattened to a parcel as two strings in that order.
 */
package net.jalvivia.android.common.similarities.format

import android.os.Parcel
import android.os.Parcelable

data class SimilarityViewState(
    val title: String,
    val value: String
) : Parcelable {

    /**
     * Reads title then value, matching writeToParcel; a null string read here throws
     * NullPointerException through !!.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(value)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SimilarityViewState> {
        override fun createFromParcel(parcel: Parcel) = SimilarityViewState(parcel)
        override fun newArray(size: Int): Array<SimilarityViewState?> = arrayOfNulls(size)
    }

}
