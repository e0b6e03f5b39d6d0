/*
 * Holds a single integer resource identifier as a compile-time constant.
 */
package net.jalvivia.android.inbox.invitations.onboarding;

public final class OnboardingColorIds {
    public static final int colorId = 2132017788;
}
