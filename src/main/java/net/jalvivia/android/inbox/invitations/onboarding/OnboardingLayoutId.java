/*
 * Holds the layout identifier that OnboardingBinding.inflate passes to LayoutInflater.
 */
package net.jalvivia.android.inbox.invitations.onboarding;

public final class OnboardingLayoutId {
    public static final int layoutId = 2131624152;
}
