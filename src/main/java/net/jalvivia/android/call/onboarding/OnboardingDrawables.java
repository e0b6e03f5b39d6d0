package net.jalvivia.android.call.onboarding;

// Drawable resources of the call onboarding.
public final class OnboardingDrawables {

    /**
     * Compile-time constants: callers inline these values, so changing one means recompiling every
     * caller.
     */
    public static final int OnboardingBackground = 2131231196;
    public static final int OnboardingIcon = 2131231264;
}
