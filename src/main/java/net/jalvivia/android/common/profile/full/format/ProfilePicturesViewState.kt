/*
 * Holds the slider id, the ordered picture list and the placeholder icon id. Parceling is written
 * by hand: the list goes out as a count followed by each picture's fields inline, and it is read
 * back in exactly that sequence.
 */
package net.jalvivia.android.common.profile.full.format

import android.os.Parcel
import android.os.Parcelable

data class ProfilePicturesViewState(
    val aboId: String,
    val picturesList: List<ProfilePictureViewState>,
    val placeholder: Int
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(aboId)
        // The count comes first so the reader knows how many pictures follow. For example, two
        // pictures write aboId, 2, id1, url1, id2, url2, placeholder.
        out.writeInt(picturesList.size)
        for (picture in picturesList) {
            // No type marker is written, so each picture must be read back with
            // ProfilePictureViewState.createFromParcel.
            picture.writeToParcel(out, flags)
        }
        // placeholder follows the list, so it can be read only after every picture has been
        // consumed.
        out.writeInt(placeholder)

    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ProfilePicturesViewState> {
        override fun createFromParcel(parcel: Parcel): ProfilePicturesViewState {
            val aboId = parcel.readString()!!
            val picturesListSize = parcel.readInt()
            val picturesList = mutableListOf<ProfilePictureViewState>()
            // A count of zero leaves the list empty and goes straight on to reading the
            // placeholder.
            repeat(picturesListSize) {
                picturesList.add(ProfilePictureViewState.createFromParcel(parcel))
            }
            val placeholder = parcel.readInt()

            return ProfilePicturesViewState(aboId, picturesList, placeholder)
        }

        override fun newArray(size: Int): Array<ProfilePicturesViewState?> = arrayOfNulls(size)
    }
}
