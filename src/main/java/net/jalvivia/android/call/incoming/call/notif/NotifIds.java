package net.jalvivia.android.call.incoming.call.notif;

// Resource identifiers used by the incoming call notification.
public final class NotifIds {

    /**
     * Compile-time constants: callers inline these values, so changing one means recompiling every
     * caller.
     */
    public static final int NotifTitle = 2131165459;
    public static final int NotifSubtitle = 2131165460;
    public static final int NotifIcon = 2131165906;
}
