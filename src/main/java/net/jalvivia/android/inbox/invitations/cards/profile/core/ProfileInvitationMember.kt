/*
 * Gathers the profile data for an invitation card: header, photos, description, deal breakers,
 * compatibility, similarities, badges, thematic announces, reference list, last connection and
 * locations. The interactor gets it from the member repository and passes it unchanged inside
 * ProfileInvitationData to either presenter screen.
 */
package net.jalvivia.android.inbox.invitations.cards.profile.core

import net.jalvivia.android.common.profile.call.badges.parse.ProfileCallBadgesEntity as BadgesEntity
import net.jalvivia.android.common.profile.deal.breakers.parse.CompatibilityEntity
import net.jalvivia.android.common.profile.deal.breakers.parse.DealBreakersEntity
import net.jalvivia.android.common.profile.full.description.parse.ProfileFullDescriptionEntity
import net.jalvivia.android.common.profile.full.header.parse.ProfileHeaderEntity
import net.jalvivia.android.common.profile.full.parse.ProfilePicturesEntity
import net.jalvivia.android.common.profile.last.connection.parse.ProfileLastConnectionEntity
import net.jalvivia.android.common.profile.reflist.parse.ProfileRefList
import net.jalvivia.android.common.profile.thematic.announce.parse.ThematicAnnouncesEntity
import net.jalvivia.android.common.similarities.parse.SimilaritiesEntity
import net.jalvivia.android.inbox.messages.core.Gender
import net.jalvivia.android.libs.location.GeoLocation

/**
 * As a data class, its equality and copy cover every field. Only spotifyTrackId, location and
 * locationMe are nullable, so code that reads them must handle missing values; all other fields
 * are always present.
 */
data class ProfileInvitationMember(
        val aboId: String,
        val gender: Gender,
        val header: ProfileHeaderEntity,
        val dealBreakersEntity: DealBreakersEntity,
        val similarities: SimilaritiesEntity,
        val photos: ProfilePicturesEntity,
        val lastConnectionDate: ProfileLastConnectionEntity,
        val description: ProfileFullDescriptionEntity,
        val thematicAnnounces: ThematicAnnouncesEntity,
        val refList: ProfileRefList,
        val spotifyTrackId: String?,
        val callBadges: BadgesEntity,
        val compatibilityEntity: CompatibilityEntity,
        val location: GeoLocation?,
        val locationMe: GeoLocation?
)
