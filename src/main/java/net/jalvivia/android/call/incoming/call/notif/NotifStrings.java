/*
 * Fixed integer ids for the incoming call notification's string labels, passed wherever a string
 * resource id is expected.
 */
package net.jalvivia.android.call.incoming.call.notif;

// String resources of the incoming call notification.
public final class NotifStrings {

    public static final int NotifAnswerLabel = 2131951788;
    public static final int NotifDeclineLabel = 2131951789;
    public static final int NotifIncomingCallLabel = 2131953650;
    public static final int NotifCallTypeLabel = 2131953652;
}
