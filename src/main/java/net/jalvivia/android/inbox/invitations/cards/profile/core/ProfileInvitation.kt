/*
 * Pairs the messages loaded for an invitation with a harassment flag.
 */
package net.jalvivia.android.inbox.invitations.cards.profile.core

import net.jalvivia.android.inbox.messages.core.Message

data class ProfileInvitation(val messages: List<Message>, val isPotentiallyHarassed: Boolean)
