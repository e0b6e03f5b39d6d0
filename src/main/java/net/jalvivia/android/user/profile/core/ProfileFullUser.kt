/*
 * Holds one user's full profile as parsed entities, before any formatting.
 * ProfileFullUserLoaderImpl gets it from the repository and passes it to the presenter, which
 * formats each entity into a view state for ProfileFullUserViewModel.
 */
package net.jalvivia.android.user.profile.core

import net.jalvivia.android.common.profile.call.badges.parse.ProfileCallBadgesEntity
import net.jalvivia.android.common.profile.deal.breakers.parse.DealBreakersEntity
import net.jalvivia.android.common.profile.full.description.parse.ProfileFullDescriptionEntity
import net.jalvivia.android.common.profile.full.header.parse.ProfileHeaderEntity
import net.jalvivia.android.common.profile.full.parse.ProfilePicturesEntity
import net.jalvivia.android.common.profile.reflist.parse.ProfileRefList
import net.jalvivia.android.common.profile.thematic.announce.parse.ThematicAnnouncesEntity
import net.jalvivia.android.common.profile.vaccine.status.parser.VaccineStatusEntity
import net.jalvivia.android.profile.core.ProfileSong

/**
 * Song is the only nullable field. The presenter keeps its id only when its type is "spotify", and
 * uses isMale solely to pick the gender placeholder.
 */
data class ProfileFullUser(
    val id: String,
    val nickname: String,
    val isMale: Boolean,
    val profileRefList: ProfileRefList,
    val thematicAnnouncesEntity: ThematicAnnouncesEntity,
    val song: ProfileSong?,
    val profileFullHeaderViewEntity: ProfileHeaderEntity,
    val dealBreakersEntity: DealBreakersEntity,
    val descriptionEntity: ProfileFullDescriptionEntity,
    val picturesEntity: ProfilePicturesEntity,
    val callBadgesEntity: ProfileCallBadgesEntity,
    val vaccineStatusEntity: VaccineStatusEntity
)
