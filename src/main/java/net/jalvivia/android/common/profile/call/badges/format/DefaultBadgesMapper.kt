/*
 * Copies a parsed call-badges entity field for field into the parcelable view state, renaming the
 * two call flags and passing the nickname through unchanged.
 */
package net.jalvivia.android.common.profile.call.badges.format

import net.jalvivia.android.common.profile.call.badges.parse.ProfileCallBadgesEntity

class DefaultBadgesMapper: BadgesMapper {

    override fun map(entity: ProfileCallBadgesEntity): ProfileCallBadgesViewState = ProfileCallBadgesViewState(
        videoActivated = entity.videoCallActivated,
        audioActivated = entity.audioCallActivated,
        nickname = entity.nickname
    )
}
