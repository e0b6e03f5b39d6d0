/*
 * Holds everything the full-profile screen shows for one member, as built by FullMemberPresenter,
 * and lets it travel in a Parcel. writeToParcel and CREATOR.createFromParcel form a pair that must
 * list the fields in exactly the same order with matching kinds of call, because a Parcel is read
 * back in sequence with no field names. Nullable fields go through calls that can carry null.
 * Non-null ones are read back with `!!`, so a null written where the reader expects a value fails
 * on read. Adding a field means adding it at the same position on both sides.
 */
package net.jalvivia.android.members.profile.full.presentation

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import net.jalvivia.android.common.profile.call.badges.format.ProfileCallBadgesViewState
import net.jalvivia.android.common.profile.deal.breakers.format.DealBreakersViewState
import net.jalvivia.android.common.profile.full.description.format.ProfileFullDescriptionViewState
import net.jalvivia.android.common.profile.full.format.ProfilePicturesViewState
import net.jalvivia.android.common.profile.full.header.format.ProfileHeaderViewState
import net.jalvivia.android.common.profile.last.connection.format.ProfileLastConnectionViewState
import net.jalvivia.android.common.profile.reflist.format.ProfileRefListViewState
import net.jalvivia.android.common.profile.thematic.announce.format.ThematicAnnouncesViewState
import net.jalvivia.android.common.profile.vaccine.status.format.VaccineStatusViewData
import net.jalvivia.android.common.similarities.format.SimilaritiesViewState
import net.jalvivia.android.profile.presentation.MainPicture

data class ProfileFullMemberViewModel(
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
    val profileMeMainPicture: MainPicture?,
    @DrawableRes val profileMePlaceholder: Int,
    val similaritiesViewState: SimilaritiesViewState,
    val paymentProductName: String?,
    val profileFullHeaderViewState: ProfileHeaderViewState,
    val dealBreakersViewState: DealBreakersViewState,
    val descriptionViewState: ProfileFullDescriptionViewState,
    val picturesViewState: ProfilePicturesViewState,
    val callBadgesViewState: ProfileCallBadgesViewState,
    val basicFlowCareViewData: BasicFlowCareViewData,
    val vaccineStatusViewData: VaccineStatusViewData) : Parcelable {

    /**
     * Returns 0, meaning the written contents include no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The order of these writes is the wire format: every write is matched by a read at the
        // same position in createFromParcel.
        out.writeString(aboId)
        out.writeString(nickname)
        // The Boolean is encoded as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (isOnlineVisible) 1 else 0)
        out.writeInt(placeholder)
        out.writeParcelable(lastConnection, flags)
        out.writeParcelable(profileRefListViewState, flags)
        out.writeParcelable(thematicAnnouncesViewState, flags)
        out.writeString(disabledTitle)
        // disabledDescription, spotifyTrackId and paymentProductName may be null; writeString
        // records the null and readString returns it on the other side.
        out.writeString(disabledDescription)
        out.writeInt(disabledPlaceHolder)
        out.writeString(spotifyTrackId)
        // writeParcelable stores the class name ahead of the object and accepts null, which lets
        // the optional main picture round-trip as null.
        out.writeParcelable(profileMeMainPicture, flags)
        out.writeInt(profileMePlaceholder)
        out.writeParcelable(similaritiesViewState, flags)
        out.writeString(paymentProductName)
        out.writeParcelable(profileFullHeaderViewState, flags)
        out.writeParcelable(dealBreakersViewState, flags)
        out.writeParcelable(descriptionViewState, flags)
        out.writeParcelable(picturesViewState, flags)
        out.writeParcelable(callBadgesViewState, flags)
        // Unlike the other nested objects, this one is written inline without its class name, so
        // the reader must call BasicFlowCareViewData.CREATOR at this exact position. Switching
        // only one side to writeParcelable or readParcelable would misalign every later read.
        basicFlowCareViewData.writeToParcel(out, flags)
        out.writeParcelable(vaccineStatusViewData, flags)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<net.jalvivia.android.members.profile.full.presentation.ProfileFullMemberViewModel> = object : android.os.Parcelable.Creator<net.jalvivia.android.members.profile.full.presentation.ProfileFullMemberViewModel> {
            // Reads in the same order writeToParcel writes. This class's class loader lets
            // readParcelable find the nested Parcelable classes named in the stream.
            override fun createFromParcel(`in`: android.os.Parcel): net.jalvivia.android.members.profile.full.presentation.ProfileFullMemberViewModel {
                // Non-null fields use `!!`, so a missing value fails here rather than producing a
                // half-filled view model; profileMeMainPicture is the only Parcelable read without
                // it, matching its nullable type. BasicFlowCareViewData is read through its own
                // CREATOR and consumes exactly its three values, leaving the stream at the vaccine
                // status entry.
                return net.jalvivia.android.members.profile.full.presentation.ProfileFullMemberViewModel(
                    aboId = `in`.readString()!!,
                    nickname = `in`.readString()!!,
                    isOnlineVisible = `in`.readInt() != 0,
                    placeholder = `in`.readInt(),
                    lastConnection = `in`.readParcelable(net.jalvivia.android.members.profile.full.presentation.ProfileFullMemberViewModel::class.java.classLoader)!!,
                    profileRefListViewState = `in`.readParcelable(net.jalvivia.android.members.profile.full.presentation.ProfileFullMemberViewModel::class.java.classLoader)!!,
                    thematicAnnouncesViewState = `in`.readParcelable(net.jalvivia.android.members.profile.full.presentation.ProfileFullMemberViewModel::class.java.classLoader)!!,
                    disabledTitle = `in`.readString()!!,
                    disabledDescription = `in`.readString(),
                    disabledPlaceHolder = `in`.readInt(),
                    spotifyTrackId = `in`.readString(),
                    profileMeMainPicture = `in`.readParcelable(net.jalvivia.android.members.profile.full.presentation.ProfileFullMemberViewModel::class.java.classLoader),
                    profileMePlaceholder = `in`.readInt(),
                    similaritiesViewState = `in`.readParcelable(net.jalvivia.android.members.profile.full.presentation.ProfileFullMemberViewModel::class.java.classLoader)!!,
                    paymentProductName = `in`.readString(),
                    profileFullHeaderViewState = `in`.readParcelable(net.jalvivia.android.members.profile.full.presentation.ProfileFullMemberViewModel::class.java.classLoader)!!,
                    dealBreakersViewState = `in`.readParcelable(net.jalvivia.android.members.profile.full.presentation.ProfileFullMemberViewModel::class.java.classLoader)!!,
                    descriptionViewState = `in`.readParcelable(net.jalvivia.android.members.profile.full.presentation.ProfileFullMemberViewModel::class.java.classLoader)!!,
                    picturesViewState = `in`.readParcelable(net.jalvivia.android.members.profile.full.presentation.ProfileFullMemberViewModel::class.java.classLoader)!!,
                    callBadgesViewState = `in`.readParcelable(net.jalvivia.android.members.profile.full.presentation.ProfileFullMemberViewModel::class.java.classLoader)!!,
                    basicFlowCareViewData = BasicFlowCareViewData.CREATOR.createFromParcel(`in`),
                    vaccineStatusViewData = `in`.readParcelable(net.jalvivia.android.members.profile.full.presentation.ProfileFullMemberViewModel::class.java.classLoader)!!
                )
            }

            // Gives the Parcelable framework an array of the requested size, all nulls, for it to
            // fill.
            override fun newArray(size: Int): Array<net.jalvivia.android.members.profile.full.presentation.ProfileFullMemberViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
