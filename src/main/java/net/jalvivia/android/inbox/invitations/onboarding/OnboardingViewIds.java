/*
 * Holds the four child view identifiers that OnboardingBinding.bind looks up, in order, in the
 * onboarding root.
 */
package net.jalvivia.android.inbox.invitations.onboarding;

public final class OnboardingViewIds {
    public static final int closeButtonId = 2131428355;
    public static final int descriptionId = 2131429804;
    public static final int imageId = 2131428500;
    public static final int titleId = 2131429790;
}
