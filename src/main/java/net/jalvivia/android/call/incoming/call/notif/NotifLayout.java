package net.jalvivia.android.call.incoming.call.notif;

// Layout resource of the incoming call notification.
public final class NotifLayout {

    /**
     * Compile-time constant: callers inline the value, so changing it means recompiling them.
     */
    public static final int Layout = 2131624483;
}
