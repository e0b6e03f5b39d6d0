/*
 * Registers four routes on HostRouter, all under the INBOX tab, each tying a path to a fragment
 * class and a tag. The thread and received-invitations routes turn the link's path and query
 * parameters into fragment arguments.
 */
package net.jalvivia.android.app.home

import net.jalvivia.android.inbox.InboxFragment
import net.jalvivia.android.inbox.conversation.ConversationFragment
import net.jalvivia.android.inbox.invitations.list.profile.ui.ProfileInvitationsListFragment
import net.jalvivia.android.inbox.invitations.sent.ui.InvitationsSentFragment
import net.jalvivia.remoteconfig.RemoteConfig

/** The links of InboxRouter: the inbox tab, a thread, the received and the sent invitations. */
@Suppress("UNUSED_PARAMETER")
fun HostRouter.registerInboxRoutes(remoteConfig: RemoteConfig) {
    addTypedRoute("/inbox/list", InboxFragment::class) {
        applyConfiguration(DefaultRouteConfiguration(tag = "inbox", menu = MainTab.INBOX))
    }
    addTypedRoute("/inbox/thread/*", ConversationFragment::class) {
        applyConfiguration(DefaultRouteConfiguration(tag = "inbox/thread", menu = MainTab.INBOX))
        withArguments {
            // pathSegments[2] is the segment matched by the wildcard: for /inbox/thread/42 the
            // segments are inbox, thread, 42. A missing event_origin becomes UNDEF. isAnonymous is
            // true only for the text true in any letter case, so an absent value or 1 gives false.
            ConversationFragment.createArguments(
                pathSegments[2], getQueryParameter("event_origin") ?: "UNDEF", getQueryParameter("codeAction"),
                getQueryParameter("isAnonymous").toBoolean()
            )
        }
    }
    addTypedRoute("/inbox/invitations/received", ProfileInvitationsListFragment::class) {
        applyConfiguration(DefaultRouteConfiguration(tag = "inbox/invitations/received", menu = MainTab.INBOX))
        withArguments { ProfileInvitationsListFragment.buildArguments(getQueryParameter("withOnBoarding").toBoolean()) }
    }
    addTypedRoute("/inbox/invitations/sent", InvitationsSentFragment::class) {
        applyConfiguration(DefaultRouteConfiguration(tag = "inbox/invitations/sent", menu = MainTab.INBOX))
    }
}
