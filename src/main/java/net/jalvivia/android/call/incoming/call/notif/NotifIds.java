package net.jalvivia.android.call.incoming.call.notif;

// Resource identifiers used by the incoming call notification.
public final class NotifIds {

    /**
     * Compile-time constants: callers inline these values, so changing one means recompiling every
     * caller.
     */
    public static final int NotifTitle = R.id.call_banner_title;
    public static final int NotifSubtitle = R.id.call_banner_subtitle;
    public static final int NotifIcon = R.id.call_banner_icon;
}
