/*
 * Parcelable snapshot of the similarities screen: two picture URLs with their placeholder ids, the
 * similarity rows and three texts. writeToParcel and the private parcel constructor must keep the
 * same field order, because a Parcel is read back strictly in sequence.
 */
package net.jalvivia.android.common.similarities.format

import android.os.Parcel
import android.os.Parcelable

data class SimilaritiesViewState(
    val memberMePictureUrl: String?,
    val memberMePlaceholder: Int,
    val memberPictureUrl: String?,
    val memberPlaceholder: Int,
    val memberSimilarities: List<SimilarityViewState>,
    val similaritiesTitle: String,
    val similaritiesOpen: String,
    val similaritiesClose: String
) : Parcelable {
    /**
     * Reads the fields in writeToParcel's order. The picture URLs may be null, while the three
     * trailing strings are asserted non-null with !!.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        mutableListOf<SimilarityViewState>().apply {
            // The rows are preceded by their count, so exactly that many are read; for example, a
            // count of 2 reads two title/value pairs before the title string.
            val similaritiesCount = parcel.readInt()
            repeat(similaritiesCount) {
                add(SimilarityViewState.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(memberMePictureUrl)
        parcel.writeInt(memberMePlaceholder)
        parcel.writeString(memberPictureUrl)
        parcel.writeInt(memberPlaceholder)
        parcel.writeInt(memberSimilarities.size)
        memberSimilarities.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(similaritiesTitle)
        parcel.writeString(similaritiesOpen)
        parcel.writeString(similaritiesClose)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SimilaritiesViewState> {
        override fun createFromParcel(parcel: Parcel): SimilaritiesViewState {
            return SimilaritiesViewState(parcel)
        }

        override fun newArray(size: Int): Array<SimilaritiesViewState?> {
            return arrayOfNulls(size)
        }
    }
}
