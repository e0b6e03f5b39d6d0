/*
 * Turns domain messages into display items, each tagged with a kind string ("text", "giphy" or
 * "spotify"). It then puts a header item in front of the list. The header's title is a plural
 * string chosen by gender and by the number of messages.
 */
package net.jalvivia.android.inbox.invitations.cards.profile.presentation

import android.content.res.Resources
import net.jalvivia.android.inbox.invitations.InvitationsPlurals
import net.jalvivia.android.inbox.invitations.InvitationsStrings
import net.jalvivia.android.inbox.invitations.cards.profile.presentation.ProfileInvitationCardItem.HeaderItem
import net.jalvivia.android.inbox.invitations.cards.profile.presentation.ProfileInvitationCardItem.MessageItem
import net.jalvivia.android.inbox.messages.core.Message
import net.jalvivia.android.inbox.messages.core.MessageType
import timber.log.Timber

class MessageMapper(private val resources: Resources) {

    /**
     * Any other message type still yields a "text" item, with a localized placeholder instead of
     * its content, so no message is dropped from the list.
     */
    fun toMessageItem(message: Message) = when (message.type) {
        MessageType.TEXT -> MessageItem(
            message.id, message.content, "text"
        )
        MessageType.GIF -> MessageItem(
            message.id, message.content, "giphy"
        )
        MessageType.SONG -> MessageItem(
            message.id, message.content, "spotify"
        )
        else -> MessageItem(
            message.id, resources.getString(InvitationsStrings.unsupportedMessageType), "text"
        )
    }

    fun toDisplayList(messagesList: List<MessageItem>, isMale: Boolean): List<ProfileInvitationCardItem> {
        // The list must not be empty, because index 0 throws otherwise. Only this first item
        // decides which header layout is used.
        val rawMessage = messagesList[0]
        val displayList: MutableList<ProfileInvitationCardItem> = mutableListOf()
        val headerTitle = resources.getQuantityString(
            if (isMale) InvitationsPlurals.inviteMessage else InvitationsPlurals.inviteLabel,
            messagesList.size
        )
        displayList.addAll(messagesList)

        when (rawMessage.type) {
            "text" -> {
                // The header takes the place of the first text message
                displayList.add(
                    0, HeaderItem(
                        rawMessage.id,
                        rawMessage.content,
                        "text",
                        rawMessage.isBlurred,
                        headerTitle
                    )
                )
                // After the insert, the original first text item sits at index 1. For example,
                // [t1, t2] becomes [header(t1), t2], and the plural title still counts 2.
                displayList.removeAt(1)
            }

            "giphy", "spotify" -> {
                // Media messages all stay in the list. This header, with id "0" and kind "empty",
                // only carries the title above them.
                displayList.add(
                    0, HeaderItem(
                    "0",
                    "",
                    "empty",
                    rawMessage.isBlurred,
                    headerTitle
                ))
            }

            else -> {
                Timber.w("should not happen, use message as is")
            }
        }
        return displayList
    }
}
