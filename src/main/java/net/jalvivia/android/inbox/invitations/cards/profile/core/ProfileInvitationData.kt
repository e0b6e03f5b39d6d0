/*
 * Bundles read access, member profile, messages and the harassment flag handed to the presenter.
 */
package net.jalvivia.android.inbox.invitations.cards.profile.core

import net.jalvivia.android.inbox.messages.core.Message

data class ProfileInvitationData(
        val canRead: Boolean,
        val member: ProfileInvitationMember,
        val messages: List<Message>,
        val isPotentiallyHarassed: Boolean = false
)
