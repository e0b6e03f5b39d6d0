package net.jalvivia.android.call.onboarding;

// Resource identifier used by the call onboarding.
public final class OnboardingStyle {

    /**
     * Compile-time constant: callers inline the value, so changing it means recompiling them.
     */
    public static final int LayerDialogTheme = 2132017682;
}
