package net.jalvivia.android.call.incoming.call.notif;

// Resource identifier used by the incoming call notification.
public final class NotifTimeoutLabel {

    /**
     * Compile-time constant: callers inline the value, so changing it means recompiling them.
     */
    public static final int NotifTimeoutText = 2132017161;
}
