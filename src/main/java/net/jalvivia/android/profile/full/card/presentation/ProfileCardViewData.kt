/*
 * Holds everything the profile card displays and implements Parcelable by hand, so it can be
 * passed inside a Parcel. writeToParcel defines a positional format that createFromParcel must
 * read field for field in the same order. Booleans travel as ints, and the nullable picture is
 * preceded by a presence flag. Nested view states are written as Parcelables and restored with
 * this class's class loader.
 */
package net.jalvivia.android.profile.full.card.presentation

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import net.jalvivia.android.common.profile.call.badges.format.ProfileCallBadgesViewState as BadgesState
import net.jalvivia.android.common.profile.deal.breakers.format.DealBreakersViewState
import net.jalvivia.android.common.profile.full.description.format.ProfileFullDescriptionViewState
import net.jalvivia.android.common.profile.full.format.ProfilePicturesViewState
import net.jalvivia.android.common.profile.full.header.format.ProfileHeaderViewState
import net.jalvivia.android.common.profile.last.connection.format.ProfileLastConnectionViewState
import net.jalvivia.android.common.profile.reflist.format.ProfileRefListViewState
import net.jalvivia.android.common.profile.thematic.announce.format.ThematicAnnouncesViewState
import net.jalvivia.android.common.profile.vaccine.status.format.VaccineStatusViewData
import net.jalvivia.android.common.similarities.format.SimilaritiesViewState
import net.jalvivia.android.flow.care.FlowCareViewData

/**
 * View data of the profile card
 */
data class ProfileCardViewData(
    val aboId: String,
    val nickname: String,
    val isOnlineVisible: Boolean,
    @DrawableRes val placeholder: Int,
    val lastConnection: ProfileLastConnectionViewState,
    val profileRefListViewState: ProfileRefListViewState,
    val thematicAnnouncesViewState: ThematicAnnouncesViewState,
    val disabledTitle: String,
    val disabledDescription: String?,
    @DrawableRes val disabledPlaceHolder: Int,
    val spotifyTrackId: String?,
    val profileMeMainPicture: ProfilePictureViewData?,
    @DrawableRes val profileMePlaceholder: Int,
    val shouldShowNudgeToInit: Boolean,
    val similaritiesViewState: SimilaritiesViewState,
    val paymentProductName: String?,
    val headerViewState: ProfileHeaderViewState,
    val dealBreakersViewState: DealBreakersViewState,
    val descriptionViewState: ProfileFullDescriptionViewState,
    val picturesViewState: ProfilePicturesViewState,
    val flowCareViewData: FlowCareViewData,
    val callBadgesViewState: BadgesState,
    val vaccineStatusViewData: VaccineStatusViewData
) : Parcelable {

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    override fun describeContents() = 0

    /**
     * The write order here is the wire format; any field that is added, removed or moved must
     * change in the same position in createFromParcel, or every later read shifts onto the wrong
     * value.
     */
    override fun writeToParcel(out: Parcel, typeFlags: Int) {
        out.writeString(aboId)
        out.writeString(nickname)
        // Written as 1 or 0 and read back as != 0, so any nonzero int is restored as true.
        out.writeInt(if (isOnlineVisible) 1 else 0)
        out.writeInt(placeholder)
        out.writeParcelable(lastConnection, typeFlags)
        out.writeParcelable(profileRefListViewState, typeFlags)
        out.writeParcelable(thematicAnnouncesViewState, typeFlags)
        out.writeString(disabledTitle)
        // writeString accepts null, which is why disabledDescription, spotifyTrackId and
        // paymentProductName are read back without a non-null assertion.
        out.writeString(disabledDescription)
        out.writeInt(disabledPlaceHolder)
        out.writeString(spotifyTrackId)
        // Writes a 0 or 1 presence flag, then the picture's fields inline through its own
        // writeToParcel rather than writeParcelable. No class name is stored, so the reader must
        // call ProfilePictureViewData.CREATOR directly after reading a flag of 1.
        if (profileMeMainPicture == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            profileMeMainPicture.writeToParcel(out, typeFlags)
        }
        out.writeInt(profileMePlaceholder)
        out.writeInt(if (shouldShowNudgeToInit) 1 else 0)
        out.writeParcelable(similaritiesViewState, typeFlags)
        out.writeString(paymentProductName)
        out.writeParcelable(headerViewState, typeFlags)
        out.writeParcelable(dealBreakersViewState, typeFlags)
        out.writeParcelable(descriptionViewState, typeFlags)
        out.writeParcelable(picturesViewState, typeFlags)
        out.writeParcelable(flowCareViewData, typeFlags)
        out.writeParcelable(callBadgesViewState, typeFlags)
        out.writeParcelable(vaccineStatusViewData, typeFlags)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks up
     * when it rebuilds the object.
     */
    companion object CREATOR : Parcelable.Creator<ProfileCardViewData> {
        /**
         * Each read consumes the next value in write order. The non-null assertions throw
         * NullPointerException if a required string or nested state comes back null, for example
         * from a parcel written in a different field order.
         */
        override fun createFromParcel(parcel: Parcel): ProfileCardViewData {
            return ProfileCardViewData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readParcelable(ProfileCardViewData::class.java.classLoader)!!,
                parcel.readParcelable(ProfileCardViewData::class.java.classLoader)!!,
                parcel.readParcelable(ProfileCardViewData::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ProfilePictureViewData.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readParcelable(ProfileCardViewData::class.java.classLoader)!!,
                parcel.readString(),
                parcel.readParcelable(ProfileCardViewData::class.java.classLoader)!!,
                parcel.readParcelable(ProfileCardViewData::class.java.classLoader)!!,
                parcel.readParcelable(ProfileCardViewData::class.java.classLoader)!!,
                parcel.readParcelable(ProfileCardViewData::class.java.classLoader)!!,
                parcel.readParcelable(ProfileCardViewData::class.java.classLoader)!!,
                parcel.readParcelable(ProfileCardViewData::class.java.classLoader)!!,
                parcel.readParcelable(ProfileCardViewData::class.java.classLoader)!!
            )
        }

        /**
         * Gives Parcelable code a typed array of the requested size, with every slot set to null.
         */
        override fun newArray(size: Int): Array<ProfileCardViewData?> = arrayOfNulls(size)
    }
}
