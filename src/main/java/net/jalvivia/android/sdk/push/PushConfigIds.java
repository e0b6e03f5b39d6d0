package net.jalvivia.android.sdk.push;

// Resource id used by the push SDK.
public final class PushConfigIds {
    /**
     * A compile-time constant that callers inline, so they must be rebuilt when it changes.
     */
    public static final int pushConfigValue = 2131099703;
}
