package net.jalvivia.android.call.incoming.call.notif;

// Resource identifier used by the incoming call notification.
public final class NotifMargin {

    /**
     * Compile-time constant: callers inline the value, so changing it means recompiling them.
     */
    public static final int NotifMargin = 2131099703;
}
