/*
 * Builds the inbox deep links through the delegated UriRouter. The thread link carries the
 * conversation id as a path segment plus query flags, while the optional request key travels on
 * the Intent itself rather than in the URI.
 */
package net.jalvivia.android.app.routing

import android.content.Intent
import net.jalvivia.android.routing.ConversationRoutes
import net.jalvivia.android.routing.withClearHistory

/**
 * Implements [ConversationRoutes] with the deep links to the inbox screens (list, thread, invitations)
 */
class InboxRouter(
    private val base: UriRouter
) : ConversationRoutes, UriRouter by base {

    override fun conversationList(): Intent =
        buildLink("/inbox/list").withClearHistory()

    override fun conversation(aboId: String, eventOrigin: String, codeAction: String?, isAnonymous: Boolean, requestKey: String?): Intent =
        buildLink("/inbox/thread") {
            // For example, aboId "42", eventOrigin "push", no codeAction and isAnonymous false
            // give /inbox/thread/42?event_origin=push&isAnonymous=false.
            appendPath(aboId)
            appendQueryParameter("event_origin", eventOrigin)
            if (codeAction != null) {
                appendQueryParameter("codeAction", codeAction)
            }
            appendQueryParameter("isAnonymous", isAnonymous.toString())
        }.apply {
            if (requestKey != null) {
                putRequestKey(requestKey)
            }
        }

    override fun invitationReceived(withOnBoarding: Boolean): Intent =
        buildLink("/inbox/invitations/received") {
            appendQueryParameter("withOnBoarding", withOnBoarding.toString())
        }

    /**
     * Despite its name, this leads to the sent invitations list.
     */
    override fun conversationInbox(): Intent =
        buildLink("/inbox/invitations/sent")
}
