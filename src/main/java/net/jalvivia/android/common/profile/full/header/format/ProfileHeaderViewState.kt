/*
 * Holds the ready-to-display values for the profile header and carries them across Parcel
 * boundaries, with hand-written equality, hashing and string output over all twelve properties.
 * writeToParcel and the nested creator handle the same fields in the same order, so adding,
 * removing or reordering a property means changing both together. Booleans travel as 1 or 0 ints,
 * and only the two picture strings may be null.
 */
package net.jalvivia.android.common.profile.full.header.format

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

class ProfileHeaderViewState(
    val nickname: String,
    val ageCity: String,
    val displayOnline: Boolean,
    val displayPremium: Boolean,
    val displayDescriptionIcon: Boolean,
    val displaySpotifyIcon: Boolean,
    val displayPicturesIcon: Boolean,
    val mainPictureId: String?,
    val mainPicture: String?,
    @DrawableRes val picturePlaceholder: Int,
    val ratingNocontentDescription: String,
    val ratingYescontentDescription: String
) : Parcelable {

    /**
     * The online and premium flags do not count here. For example, only displayPicturesIcon being
     * true gives true, while only displayOnline being true gives false.
     */
    fun hasAnyDisplayIcon(): Boolean {
        return listOf(
            displayDescriptionIcon,
            displaySpotifyIcon,
            displayPicturesIcon
        ).any { it }
    }

    override fun describeContents(): Int {
        // Zero declares that the parcel holds no file descriptors.
        return 0
    }

    /**
     * Compares every property, so two separately built states with the same values are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileHeaderViewState) return false

        if (nickname != other.nickname) return false
        if (ageCity != other.ageCity) return false
        if (displayOnline != other.displayOnline) return false
        if (displayPremium != other.displayPremium) return false
        if (displayDescriptionIcon != other.displayDescriptionIcon) return false
        if (displaySpotifyIcon != other.displaySpotifyIcon) return false
        if (displayPicturesIcon != other.displayPicturesIcon) return false
        if (mainPictureId != other.mainPictureId) return false
        if (mainPicture != other.mainPicture) return false
        if (picturePlaceholder != other.picturePlaceholder) return false
        if (ratingNocontentDescription != other.ratingNocontentDescription) return false
        if (ratingYescontentDescription != other.ratingYescontentDescription) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same fields that equals checks, using the multiply-by-31 scheme with
        // booleans as 1 or 0 and a null string as 0, so equal states always produce the same hash.
        var result = nickname.hashCode()
        result = 31 * result + ageCity.hashCode()
        result = 31 * result + (if (displayOnline) 1 else 0)
        result = 31 * result + (if (displayPremium) 1 else 0)
        result = 31 * result + (if (displayDescriptionIcon) 1 else 0)
        result = 31 * result + (if (displaySpotifyIcon) 1 else 0)
        result = 31 * result + (if (displayPicturesIcon) 1 else 0)
        result = 31 * result + (mainPictureId?.hashCode() ?: 0)
        result = 31 * result + (mainPicture?.hashCode() ?: 0)
        result = 31 * result + picturePlaceholder
        result = 31 * result + ratingNocontentDescription.hashCode()
        result = 31 * result + ratingYescontentDescription.hashCode()
        return result
    }

    override fun toString(): String {
        // Lists every property as name=value in declaration order.
        return "ProfileFullHeaderViewState(" +
                "nickname=$nickname, " +
                "ageCity=$ageCity, " +
                "displayOnline=$displayOnline, " +
                "displayPremium=$displayPremium, " +
                "displayDescriptionIcon=$displayDescriptionIcon, " +
                "displaySpotifyIcon=$displaySpotifyIcon, " +
                "displayPicturesIcon=$displayPicturesIcon, " +
                "mainPictureId=$mainPictureId, " +
                "mainPicture=$mainPicture, " +
                "picturePlaceholder=$picturePlaceholder, " +
                "ratingNocontentDescription=$ratingNocontentDescription, " +
                "ratingYescontentDescription=$ratingYescontentDescription)"
    }

    override fun writeToParcel(out: Parcel,
                               flags: Int) {
        // The write order defines the parcel layout, and createFromParcel must read the same
        // sequence.
        out.writeString(nickname)
        out.writeString(ageCity)
        // Booleans are written as the ints 1 or 0 and are decoded by comparing them against zero.
        out.writeInt(if (displayOnline) 1 else 0)
        out.writeInt(if (displayPremium) 1 else 0)
        out.writeInt(if (displayDescriptionIcon) 1 else 0)
        out.writeInt(if (displaySpotifyIcon) 1 else 0)
        out.writeInt(if (displayPicturesIcon) 1 else 0)
        // These two strings may be null, and writeString records the null so that the reader gets
        // null back.
        out.writeString(mainPictureId)
        out.writeString(mainPicture)
        out.writeInt(picturePlaceholder)
        out.writeString(ratingNocontentDescription)
        out.writeString(ratingYescontentDescription)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where the Parcelable
         * machinery looks it up by that exact name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileHeaderViewState> =
            ProfileHeaderViewStateCreator()
    }

    private class ProfileHeaderViewStateCreator : Parcelable.Creator<ProfileHeaderViewState> {
        override fun createFromParcel(parcel: Parcel): ProfileHeaderViewState {
            // Reads fields in write order. The non-null strings are asserted with !!, so a parcel
            // holding null in any of those slots throws NullPointerException instead of building a
            // state.
            return ProfileHeaderViewState(
                nickname = parcel.readString()!!,
                ageCity = parcel.readString()!!,
                displayOnline = parcel.readInt() != 0,
                displayPremium = parcel.readInt() != 0,
                displayDescriptionIcon = parcel.readInt() != 0,
                displaySpotifyIcon = parcel.readInt() != 0,
                displayPicturesIcon = parcel.readInt() != 0,
                mainPictureId = parcel.readString(),
                mainPicture = parcel.readString(),
                picturePlaceholder = parcel.readInt(),
                ratingNocontentDescription = parcel.readString()!!,
                ratingYescontentDescription = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ProfileHeaderViewState?> {
            // Returns an array of nulls of the requested size for the framework to fill.
            return arrayOfNulls(size)
        }
    }

}
