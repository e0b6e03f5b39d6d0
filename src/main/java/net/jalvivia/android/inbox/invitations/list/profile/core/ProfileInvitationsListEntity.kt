/*
 * Pairs the total invitation count with the single invitation to show first.
 */
package net.jalvivia.android.inbox.invitations.list.profile.core

data class ProfileInvitationsListEntity(
    val count: Int,
    val firstProfileInvitation: ProfileInvitationEntity,
)
