package net.jalvivia.android.call.onboarding;

// Layout resources of the call onboarding.
public final class OnboardingLayouts {

    /**
     * Inflated by the Activity, Flipper and Text onboarding bindings respectively. Each layout
     * must hold every id its binding looks up.
     */
    public static final int StartLayout = 2131624180;
    public static final int EnabledLayout = 2131624181;
    public static final int OfflineLayout = 2131624183;
}
