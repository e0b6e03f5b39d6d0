/*
 * Turns the invitations-breaker entity into a view state and hands it to the view callback.
 * showError logs the cause at verbose level and shows the Empty state. showInvitationsBreaker uses
 * a plain formatted string when no invitations were received, and otherwise a SpannableString from
 * buildMessage that colors the count. The view data also records whether the received count is
 * zero and whether the inbox count is non-zero.
 */
package net.jalvivia.android.inbox.invitations.breaker.presentation

import android.content.res.Resources
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.res.ResourcesCompat
import java.util.Locale
import net.jalvivia.android.inbox.invitations.breaker.R
import net.jalvivia.android.inbox.invitations.breaker.core.InboxInvitationsBreakerEntity
import net.jalvivia.android.inbox.invitations.breaker.core.InboxInvitationsBreakerPresenter
import timber.log.Timber

class InboxInvitationsBreakerPresenterImpl(
    private val view: (InboxInvitationsBreakerState) -> Unit,
    private val resources: Resources
) : InboxInvitationsBreakerPresenter {

    /**
     * The cause is only logged and never passed on, so every failure looks the same to the view as
     * having nothing to show.
     */
    override fun showError(cause: Throwable) {
        Timber.v(cause, "Do not have any inbox requests to present")
        view(InboxInvitationsBreakerState.Empty)
    }

    override fun showInvitationsBreaker(entity: InboxInvitationsBreakerEntity) {
        // Zero invitations takes the plain template, which gets the entity name as its only
        // argument and is formatted with the default locale.
        val highlightedText = if (entity.counters.invitationsCount == 0) {
            val message = resources.getString(R.string.inbox_request_breaker_empty)
            String.format(message, entity.name)
        } else {
            buildMessage(entity)
        }

        view(
            InboxInvitationsBreakerState.Message(
                InboxInvitationsBreakerViewData(
                    highlightedText,
                    entity.counters.invitationsCount == 0,
                    entity.counters.inboxCount != 0
                )
            )
        )
    }

    /**
     * Both plural lookups use the same count, so the template and its highlight fragment agree in
     * number. The fragment is formatted with the count and then placed after the name in the full
     * template. For count 3, a fragment such as "3 invitations" is inserted, and the span runs
     * from its first index in fullText to that index plus its length.
     */
    private fun buildMessage(entity: InboxInvitationsBreakerEntity): SpannableString {
        val invitationsReceivedCount = entity.counters.invitationsCount

        val invitationsReceivedText = resources.getQuantityString(
            R.plurals.inbox_request_breaker_received_invitations,
            invitationsReceivedCount
        )

        val invitationsReceivedHighlightedText = resources.getQuantityString(
            R.plurals.inbox_request_breaker_received_invitations_highlight, invitationsReceivedCount
        )

        val invitationsReceivedHighlightedTextFormatted = String.format(
            Locale.getDefault(),
            invitationsReceivedHighlightedText,
            invitationsReceivedCount
        )

        val fullText = String.format(
            Locale.getDefault(),
            invitationsReceivedText,
            entity.name,
            invitationsReceivedHighlightedTextFormatted
        )

        // The span is exclusive at both ends, so text inserted later at either edge is not
        // colored.
        val highlightedText = SpannableString(fullText)

        // Colors the formatted count inside the full message
        highlightedText.setSpan(
            ForegroundColorSpan(
                ResourcesCompat.getColor(
                    resources,
                    R.color.inbox_request_breaker_highlight,
                    null
                )
            ),
            fullText.indexOf(invitationsReceivedHighlightedTextFormatted, 0),
            invitationsReceivedHighlightedTextFormatted.length + fullText.indexOf(
                invitationsReceivedHighlightedTextFormatted, 0
            ),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return highlightedText
    }
}
