/*
 * Holds, in one immutable value, the data a full member profile is shown from: the member's
 * identity, presence, status and parsed sections (header, description, pictures, deal breakers,
 * compatibility and more), plus a separate group of Me fields. The use case in this package reads
 * profileStatus to pick how the presenter shows the member. Status, deactivation reason, song and
 * both locations are nullable and may be absent.
 */
package net.jalvivia.android.members.profile.full.core

import net.jalvivia.android.common.profile.call.badges.parse.ProfileCallBadgesEntity
import net.jalvivia.android.common.profile.deal.breakers.parse.CompatibilityEntity
import net.jalvivia.android.common.profile.deal.breakers.parse.DealBreakersEntity
import net.jalvivia.android.common.profile.full.description.parse.ProfileFullDescriptionEntity
import net.jalvivia.android.common.profile.full.header.parse.ProfileHeaderEntity
import net.jalvivia.android.common.profile.full.parse.ProfilePicturesEntity
import net.jalvivia.android.common.profile.last.connection.parse.ProfileLastConnectionEntity
import net.jalvivia.android.common.profile.reflist.parse.ProfileRefList
import net.jalvivia.android.common.profile.thematic.announce.parse.ThematicAnnouncesEntity
import net.jalvivia.android.common.profile.vaccine.status.parser.VaccineStatusEntity
import net.jalvivia.android.common.similarities.parse.SimilaritiesEntity
import net.jalvivia.android.libs.location.GeoLocation
import net.jalvivia.android.profile.core.ProfilePicture
import net.jalvivia.android.profile.core.ProfileSong

/**
 * Fields named with Me (profileMePictures, profileMeIsMale, locationMe) are kept apart from the
 * member's own section entities. As a data class it gets value equality and copy.
 */
data class ProfileFullMember(

    val id: String,
    val nickname: String,
    val isOnline: Boolean,
    val lastConnectionEntity: ProfileLastConnectionEntity,
    val isMale : Boolean,
    val potentiallyMutual : Boolean,
    val profileRefList: ProfileRefList,
    val thematicAnnouncesEntity: ThematicAnnouncesEntity,
    val profileStatus: ProfileStatus?,
    val profileDeactivationReason: DeactivationReason?,
    val song: ProfileSong?,

    val profileMePictures: List<ProfilePicture>,
    val profileMeIsMale: Boolean,

    val similaritiesEntity: SimilaritiesEntity,
    val isBlockedByOther : Boolean,
    val profileHeaderEntity: ProfileHeaderEntity,
    val dealBreakersEntity: DealBreakersEntity,
    val descriptionEntity: ProfileFullDescriptionEntity,
    val picturesEntity: ProfilePicturesEntity,
    val callBadgesEntity: ProfileCallBadgesEntity,
    val compatibilityEntity: CompatibilityEntity,
    val vaccineStatusEntity: VaccineStatusEntity,

    val location: GeoLocation?,
    val locationMe: GeoLocation?
) {

    /**
     * Searches profileMePictures, not picturesEntity, and returns the first entry flagged isMain.
     * It returns null when no entry is flagged or the list is empty.
     */
    fun findPrimaryPicture() = profileMePictures.firstOrNull { it.isMain }

}
