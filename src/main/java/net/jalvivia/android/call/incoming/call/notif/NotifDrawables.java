/*
 * Fixed integer ids for the incoming call notification's drawables, passed wherever a drawable
 * resource id is expected.
 */
package net.jalvivia.android.call.incoming.call.notif;

// Drawable resources of the incoming call notification.
public final class NotifDrawables {

    public static final int NotifBackground = 2131231196;
    public static final int NotifButtonBackground = 2131231264;
    public static final int NotifAcceptIcon = 2131231323;
    public static final int NotifDeclineIcon = 2131231325;
}
