/*
 * Parsed call flags and nickname, held before they are mapped to view state.
 */
package net.jalvivia.android.common.profile.call.badges.parse

data class ProfileCallBadgesEntity(
    val videoCallActivated: Boolean,
    val audioCallActivated: Boolean,
    val nickname: String,
)
