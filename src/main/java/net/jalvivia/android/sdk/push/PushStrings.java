package net.jalvivia.android.sdk.push;

// Resource ids of the push SDK texts.
public final class PushStrings {
    /**
     * Compile-time constants that users inline, so users must be rebuilt after a change.
     */
    public static final int stringTitle = 2131951732;
    public static final int stringMessage = 2131952815;
    public static final int stringAction = 2131952816;
    public static final int stringDismiss = 2131952817;
}
