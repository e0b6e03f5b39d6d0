/*
 * Holds everything the full-profile screen shows, already formatted, and implements Parcelable by
 * hand so it can be written to and rebuilt from an Android Parcel. A Parcel carries no field
 * names, so writeToParcel and createFromParcel must use the same field order, and each nested view
 * state must itself be Parcelable.
 */
package net.jalvivia.android.user.profile.presentation

import android.os.Parcel
import android.os.Parcelable
import net.jalvivia.android.common.profile.call.badges.format.ProfileCallBadgesViewState
import net.jalvivia.android.common.profile.deal.breakers.format.DealBreakersViewState
import net.jalvivia.android.common.profile.full.description.format.ProfileFullDescriptionViewState
import net.jalvivia.android.common.profile.full.format.ProfilePicturesViewState
import net.jalvivia.android.common.profile.full.header.format.ProfileHeaderViewState
import net.jalvivia.android.common.profile.reflist.format.ProfileRefListViewState
import net.jalvivia.android.common.profile.thematic.announce.format.ThematicAnnouncesViewState
import net.jalvivia.android.common.profile.vaccine.status.format.VaccineStatusViewData

data class ProfileFullUserViewModel(
    val aboId: String,
    val nickname: String,
    val placeholder: Int,
    val profileRefListViewState: ProfileRefListViewState,
    val thematicAnnouncesViewState: ThematicAnnouncesViewState,
    val spotifyTrackId: String?,
    val profileFullHeaderViewState: ProfileHeaderViewState,
    val dealBreakersViewState: DealBreakersViewState,
    val profileFullDescriptionViewState: ProfileFullDescriptionViewState,
    val profileFullPicturesViewState: ProfilePicturesViewState,
    val callBadgesViewState: ProfileCallBadgesViewState,
    val vaccineStatusViewData: VaccineStatusViewData
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileFullUserViewModel> =
            object : Parcelable.Creator<ProfileFullUserViewModel> {
                // Reads in exactly the order writeToParcel wrote: two strings, an int, two
                // parcelables, the nullable track-id string, then six parcelables.
                override fun createFromParcel(parcel: Parcel): ProfileFullUserViewModel {
                    // Nested view states are loaded with this class's class loader, so their
                    // classes must be visible to it.
                    val mClassLoader = ProfileFullUserViewModel::class.java.classLoader
                    // The !! on aboId and nickname turns a null string read from the parcel into a
                    // NullPointerException. spotifyTrackId is read without !! because it may be
                    // null.
                    return ProfileFullUserViewModel(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readParcelable(mClassLoader),
                        parcel.readParcelable(mClassLoader),
                        parcel.readString(),
                        parcel.readParcelable(mClassLoader),
                        parcel.readParcelable(mClassLoader),
                        parcel.readParcelable(mClassLoader),
                        parcel.readParcelable(mClassLoader),
                        parcel.readParcelable(mClassLoader),
                        parcel.readParcelable(mClassLoader)
                    )
                }

                // Returns an all-null array of the requested length, as Parcelable.Creator
                // requires.
                override fun newArray(size: Int): Array<ProfileFullUserViewModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    /**
     * This order defines the layout, so a new field must go at the matching position in
     * createFromParcel. The flag is passed on to every nested parcelable.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(aboId)
        out.writeString(nickname)
        out.writeInt(placeholder)
        out.writeParcelable(profileRefListViewState, flag)
        out.writeParcelable(thematicAnnouncesViewState, flag)
        out.writeString(spotifyTrackId)
        out.writeParcelable(profileFullHeaderViewState, flag)
        out.writeParcelable(dealBreakersViewState, flag)
        out.writeParcelable(profileFullDescriptionViewState, flag)
        out.writeParcelable(profileFullPicturesViewState, flag)
        out.writeParcelable(callBadgesViewState, flag)
        out.writeParcelable(vaccineStatusViewData, flag)
    }
}
