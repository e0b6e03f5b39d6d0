/*
 * Turns a loaded conversation card, or a load failure, into a CardState and passes it to the view
 * callback given at construction. showInvitations maps the card's messages through mapMessages,
 * picks a gendered prompt from the current account, formats the subscribe label and packs these
 * into a ConversationState. mapMessages either collapses an unauthorized text exchange into one
 * blurred preview or maps every message with a MessageViewDataMapper.
 */
package net.jalvivia.android.inbox.invitations.cards.conversation.presentation

import android.content.res.Resources
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.models.enums.Gender2
import net.jalvivia.android.inbox.invitations.R
import net.jalvivia.android.inbox.invitations.cards.conversation.core.ConversationCard
import net.jalvivia.android.inbox.invitations.cards.conversation.core.ConversationCardListener
import net.jalvivia.android.inbox.invitations.list.legacy.presentation.ConversationState
import net.jalvivia.android.inbox.messages.core.Message
import net.jalvivia.android.inbox.messages.core.MessageType
import net.jalvivia.android.inbox.messages.presentation.InvitationMessageViewData
import net.jalvivia.android.inbox.messages.presentation.MessageSender
import net.jalvivia.android.inbox.messages.presentation.MessageViewDataMapper
import net.jalvivia.android.libs.blurred.text.BlurredTextFormatter
import net.jalvivia.android.libs.blurred.text.DefaultBlurredTextFormatter
import timber.log.Timber
import java.time.Clock
import java.util.Locale

class ConversationCardPresenter(
    private val view: (CardState) -> Unit,
    private val clock: Clock,
    private val locale: Locale,
    private val resources: Resources,
    private val accountGateway: AccountGateway,
    private val blurredText: BlurredTextFormatter = DefaultBlurredTextFormatter()
) : ConversationCardListener {

    /**
     * The cause is only logged at verbose level; the view gets the bare Error state with no
     * detail.
     */
    override fun onError(cause: Throwable) {
        Timber.v(cause, "Cannot found invitations")
        view(CardState.Error)
    }

    override fun showInvitations(
        entity: ConversationCard,
        isWithoutResponse: Boolean
    ) {
        // Every mapped message carries the thread id of the last message. The id is null
        // when the list is empty.
        val messages = mapMessages(
            entity.messages,
            entity.aboId,
            entity.isAuthorized,
            entity.messages.lastOrNull()?.threadId
        )
        // With no account or no gender this is null and the masculine prompt is chosen; only FM
        // and FF select the feminine one.
        val gender: Gender2? = accountGateway.getAccount()?.gender
        val startConversationStringRes = when {
            gender == Gender2.FM || gender == Gender2.FF -> R.string.inbox_prompt_text_invitation_invitations_f
            else -> R.string.inbox_prompt_text_invitation_invitations_m
        }
        // Arguments are positional, so their order must match ConversationState; the third is true
        // when the card has no conversation yet, and the label takes the default name instead of
        // the nickname when isWithoutResponse is set.
        val state = ConversationState(
            messages,
            resources.getString(startConversationStringRes),
            entity.hasConversation.invert(),
            String.format(
                resources.getString(R.string.invitations_label_subscribe),
                when {
                    isWithoutResponse -> resources.getString(R.string.profile_prompt_invitation_default_name)
                    else -> entity.nickname
                }
            ),
            entity.aboId
        )
        view(
            CardState.Conversation(
                state
            )
        )

    }

    // Without authorization, a text invitation is shown as a single blurred message
    private fun mapMessages(
        messages: List<Message>,
        aboId: String,
        isAuthorized: Boolean,
        lastThreadId: String?
    ): List<InvitationMessageViewData> =
        if (!isAuthorized && messages.first().type == MessageType.TEXT) {
            // Only the first message is kept, blurred and shown as sent by OTHER with type "text";
            // first() throws on an empty list, so this branch needs at least one message.
            listOf(
                InvitationMessageViewData(
                    id = messages.first().id,
                    content = blurredText.blurText(messages.first().content),
                    type = "text",
                    from = MessageSender.OTHER,
                    isBlurred = true,
                    threadId = lastThreadId
                )
            )
        } else {
            // One mapper per call, built with lastThreadId, so every message keeps its order and
            // gets the same thread id; this path runs when authorized or when the first message is
            // not text.
            val mapper = MessageViewDataMapper(clock, resources, aboId, locale, lastThreadId)
            messages.map { mapper.toViewData(it) }
        }

    private fun Boolean.invert(): Boolean = !this
}
