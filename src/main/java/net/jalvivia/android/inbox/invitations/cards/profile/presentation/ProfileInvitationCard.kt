/*
 * Bundles the formatted view states of a profile so the card can travel through an Android Parcel.
 * The secondary constructor reads fields in exactly the order writeToParcel writes them. The
 * CREATOR companion rebuilds cards through that constructor, so adding or reordering a field means
 * changing both sides in step.
 */
package net.jalvivia.android.inbox.invitations.cards.profile.presentation

import android.os.Parcel
import android.os.Parcelable
import net.jalvivia.android.common.profile.call.badges.format.ProfileCallBadgesViewState as BadgesState
import net.jalvivia.android.common.profile.deal.breakers.format.DealBreakersViewState
import net.jalvivia.android.common.profile.full.description.format.ProfileFullDescriptionViewState
import net.jalvivia.android.common.profile.full.format.ProfilePicturesViewState
import net.jalvivia.android.common.profile.full.header.format.ProfileHeaderViewState
import net.jalvivia.android.common.profile.last.connection.format.ProfileLastConnectionViewState
import net.jalvivia.android.common.profile.reflist.format.ProfileRefListViewState
import net.jalvivia.android.common.profile.thematic.announce.format.ThematicAnnouncesViewState
import net.jalvivia.android.common.similarities.format.SimilaritiesViewState

data class ProfileInvitationCard(
    val headerViewState: ProfileHeaderViewState,
    val dealBreakerViewState: DealBreakersViewState,
    val similaritiesViewState: SimilaritiesViewState,
    val profilePicturesViewState: ProfilePicturesViewState,
    val lastConnectionDateViewState: ProfileLastConnectionViewState,
    val descriptionViewState: ProfileFullDescriptionViewState,
    val thematicAnnouncesViewState: ThematicAnnouncesViewState,
    val refListViewState: ProfileRefListViewState,
    val spotifyTrackId: String?,
    val callBadgesViewState: BadgesState
) : Parcelable {
    /**
     * Each nested state is read with this class's class loader and forced non-null with !!, so a
     * parcel holding null for any of them throws NullPointerException. Only the track id may be
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<ProfileHeaderViewState>(ProfileInvitationCard::class.java.classLoader)!!,
        parcel.readParcelable<DealBreakersViewState>(ProfileInvitationCard::class.java.classLoader)!!,
        parcel.readParcelable<SimilaritiesViewState>(ProfileInvitationCard::class.java.classLoader)!!,
        parcel.readParcelable<ProfilePicturesViewState>(ProfileInvitationCard::class.java.classLoader)!!,
        parcel.readParcelable<ProfileLastConnectionViewState>(ProfileInvitationCard::class.java.classLoader)!!,
        parcel.readParcelable<ProfileFullDescriptionViewState>(ProfileInvitationCard::class.java.classLoader)!!,
        parcel.readParcelable<ThematicAnnouncesViewState>(ProfileInvitationCard::class.java.classLoader)!!,
        parcel.readParcelable<ProfileRefListViewState>(ProfileInvitationCard::class.java.classLoader)!!,
        parcel.readString(),
        parcel.readParcelable<BadgesState>(ProfileInvitationCard::class.java.classLoader)!!)

    /**
     * Writes the fields in declaration order. The track id goes in as a plain string between the
     * reference list and the badges, which matches where the constructor reads it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(headerViewState, flags)
        parcel.writeParcelable(dealBreakerViewState, flags)
        parcel.writeParcelable(similaritiesViewState, flags)
        parcel.writeParcelable(profilePicturesViewState, flags)
        parcel.writeParcelable(lastConnectionDateViewState, flags)
        parcel.writeParcelable(descriptionViewState, flags)
        parcel.writeParcelable(thematicAnnouncesViewState, flags)
        parcel.writeParcelable(refListViewState, flags)
        parcel.writeString(spotifyTrackId)
        parcel.writeParcelable(callBadgesViewState, flags)
    }

    /**
     * Returns 0, which declares that the written content has no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so the Android framework can find it as the static creator
     * field when it unparcels a card.
     */
    companion object CREATOR : Parcelable.Creator<ProfileInvitationCard> {
        override fun createFromParcel(parcel: Parcel): ProfileInvitationCard {
            return ProfileInvitationCard(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator allows
         * for typed array reads.
         */
        override fun newArray(size: Int): Array<ProfileInvitationCard?> {
            return arrayOfNulls(size)
        }
    }

}
