/*
 * Immutable member profile model grouping identity, online and status flags, parsed profile
 * section entities and two locations; the status, deactivation reason, song and both locations may
 * be null.
 */
package net.jalvivia.android.one.profile.view.member.core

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

/**
 * Equality and copy come from the data class over the constructor fields only, and mainPicture is
 * a body property, so it takes no part in equals or hashCode.
 */
data class OneProfileViewMember(
    val id: String,
    val nickname: String,
    val isOnline: Boolean,
    val lastConnectionEntity: ProfileLastConnectionEntity,
    val isMale: Boolean,
    val potentiallyMutual: Boolean,
    val profileRefList: ProfileRefList,
    val thematicAnnouncesEntity: ThematicAnnouncesEntity,
    val profileStatus: MemberStatus?,
    val profileDeactivationReason: DisabledReason?,
    val song: ProfileSong?,
    val profileMePictures: List<ProfilePicture>,
    val profileMeIsMale: Boolean,
    val similaritiesEntity: SimilaritiesEntity,
    val isBlockedByOther: Boolean,
    val shouldShowNudgeToInit: Boolean,
    val profileHeaderEntity: ProfileHeaderEntity,
    val dealBreakersEntity: DealBreakersEntity,
    val descriptionEntity: ProfileFullDescriptionEntity,
    val picturesEntity: ProfilePicturesEntity,
    val callBadgesEntity: ProfileCallBadgesEntity,
    val compatibilityEntity: CompatibilityEntity,
    val vaccineStatusEntity: VaccineStatusEntity,
    val location: GeoLocation?,
    val locationMe: GeoLocation?,
) {
    /**
     * Recomputed on every access by scanning profileMePictures, not picturesEntity: the first
     * picture flagged isMain in list order wins, and an empty list or one with no main picture
     * yields null.
     */
    val mainPicture: ProfilePicture?
        get() = profileMePictures.find { it.isMain }
}
