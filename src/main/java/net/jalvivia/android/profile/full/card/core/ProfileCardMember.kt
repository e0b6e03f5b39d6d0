/*
 * Carries the parsed data for one profile from the repository to the interactor and presenter. All
 * 25 constructor values are read-only properties. Equality, hashing and text output are written
 * out by hand over those same 25 properties in declaration order, which gives value semantics like
 * a data class but without copy or componentN. firstAvailablePicture is computed on each read from
 * profileMePictures and is not part of equality.
 */
package net.jalvivia.android.profile.full.card.core

import net.jalvivia.android.common.profile.call.badges.parse.ProfileCallBadgesEntity as BadgesEntity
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
 * Five properties are nullable: profileStatus, profileDeactivationReason, song, location and
 * locationMe. The interactor sends a member with a null profileStatus to onInactiveProfile.
 */
class ProfileCardMember(
    val id: String,
    val nickname: String,
    val isOnline: Boolean,
    val lastConnectionEntity: ProfileLastConnectionEntity,
    val isMale: Boolean,
    val potentiallyMutual: Boolean,
    val profileRefList: ProfileRefList,
    val thematicAnnouncesEntity: ThematicAnnouncesEntity,
    val profileStatus: AccountStatus?,
    val profileDeactivationReason: ProfileDeactivationReason?,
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
    val callBadgesEntity: BadgesEntity,
    val compatibilityEntity: CompatibilityEntity,
    val vaccineStatusEntity: VaccineStatusEntity,
    val location: GeoLocation?,
    val locationMe: GeoLocation?
) {

    /**
     * The first picture in profileMePictures with isMain set. It is null when the list is empty or
     * no picture is main, and non-main pictures are never returned. The return inside forEach
     * leaves the getter, which works only because forEach is inline.
     */
    val firstAvailablePicture: ProfilePicture?
        get() {
            // The list is scanned in order, so with several main pictures the earliest wins. For
            // [A not main, B main, C main], the getter returns B without looking at C.
            profileMePictures.forEach {
                if (it.isMain) {
                    return it
                }
            }
            return null
        }

    /**
     * The class is final, so the is check accepts only ProfileCardMember itself. Kotlin's == on
     * nullable properties treats two nulls as equal. profileMePictures is compared element by
     * element in order, so the same pictures in a different order make two members unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileCardMember) return false
        return id == other.id
                && nickname == other.nickname
                && isOnline == other.isOnline
                && lastConnectionEntity == other.lastConnectionEntity
                && isMale == other.isMale
                && potentiallyMutual == other.potentiallyMutual
                && profileRefList == other.profileRefList
                && thematicAnnouncesEntity == other.thematicAnnouncesEntity
                && profileStatus == other.profileStatus
                && profileDeactivationReason == other.profileDeactivationReason
                && song == other.song
                && profileMePictures == other.profileMePictures
                && profileMeIsMale == other.profileMeIsMale
                && similaritiesEntity == other.similaritiesEntity
                && isBlockedByOther == other.isBlockedByOther
                && shouldShowNudgeToInit == other.shouldShowNudgeToInit
                && profileHeaderEntity == other.profileHeaderEntity
                && dealBreakersEntity == other.dealBreakersEntity
                && descriptionEntity == other.descriptionEntity
                && picturesEntity == other.picturesEntity
                && callBadgesEntity == other.callBadgesEntity
                && compatibilityEntity == other.compatibilityEntity
                && vaccineStatusEntity == other.vaccineStatusEntity
                && location == other.location
                && locationMe == other.locationMe
    }

    /**
     * hashCode mirrors equals field for field, so a property added to one must be added to the
     * other and to toString. Booleans count as 1 or 0 and nulls as 0, and Int overflow simply
     * wraps. For example, an id hash of 5 and a nickname hash of 7 give 5 and then 31 * 5 + 7 =
     * 162 after the first two steps.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + nickname.hashCode()
        result = 31 * result + (if (isOnline) 1 else 0)
        result = 31 * result + lastConnectionEntity.hashCode()
        result = 31 * result + (if (isMale) 1 else 0)
        result = 31 * result + (if (potentiallyMutual) 1 else 0)
        result = 31 * result + profileRefList.hashCode()
        result = 31 * result + thematicAnnouncesEntity.hashCode()
        result = 31 * result + (profileStatus?.hashCode() ?: 0)
        result = 31 * result + (profileDeactivationReason?.hashCode() ?: 0)
        result = 31 * result + (song?.hashCode() ?: 0)
        result = 31 * result + profileMePictures.hashCode()
        result = 31 * result + (if (profileMeIsMale) 1 else 0)
        result = 31 * result + similaritiesEntity.hashCode()
        result = 31 * result + (if (isBlockedByOther) 1 else 0)
        result = 31 * result + (if (shouldShowNudgeToInit) 1 else 0)
        result = 31 * result + profileHeaderEntity.hashCode()
        result = 31 * result + dealBreakersEntity.hashCode()
        result = 31 * result + descriptionEntity.hashCode()
        result = 31 * result + picturesEntity.hashCode()
        result = 31 * result + callBadgesEntity.hashCode()
        result = 31 * result + compatibilityEntity.hashCode()
        result = 31 * result + vaccineStatusEntity.hashCode()
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (locationMe?.hashCode() ?: 0)
        return result
    }

    /**
     * The output lists all 25 properties in declaration order using each entity's own toString.
     * firstAvailablePicture is not included.
     */
    override fun toString(): String {
        return "ProfileCardMember(id=$id, nickname=$nickname, isOnline=$isOnline, lastConnectionEntity=$lastConnectionEntity, isMale=$isMale, potentiallyMutual=$potentiallyMutual, profileRefList=$profileRefList, thematicAnnouncesEntity=$thematicAnnouncesEntity, profileStatus=$profileStatus, profileDeactivationReason=$profileDeactivationReason, song=$song, profileMePictures=$profileMePictures, profileMeIsMale=$profileMeIsMale, similaritiesEntity=$similaritiesEntity, isBlockedByOther=$isBlockedByOther, shouldShowNudgeToInit=$shouldShowNudgeToInit, profileHeaderEntity=$profileHeaderEntity, dealBreakersEntity=$dealBreakersEntity, descriptionEntity=$descriptionEntity, picturesEntity=$picturesEntity, callBadgesEntity=$callBadgesEntity, compatibilityEntity=$compatibilityEntity, vaccineStatusEntity=$vaccineStatusEntity, location=$location, locationMe=$locationMe)"
    }
}
