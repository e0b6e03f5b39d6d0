/*
 * Turns the parsed call badges entity into a view state for the profile.
 */
package net.jalvivia.android.common.profile.call.badges.format

import net.jalvivia.android.common.profile.call.badges.parse.ProfileCallBadgesEntity

interface BadgesMapper {
    fun map(entity: ProfileCallBadgesEntity): ProfileCallBadgesViewState
}
