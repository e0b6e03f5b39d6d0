/*
 * Holds two layout identifiers; SentBinding.inflate passes layoutId to LayoutInflater.
 */
package net.jalvivia.android.inbox.invitations.sent;

public final class SentLayoutIds {
    public static final int contentId = 2131624265;
    public static final int layoutId = 2131624155;
}
