/*
 * Holds one integer resource identifier as a compile-time constant.
 */
package net.jalvivia.android.inbox.invitations.onboarding;

public final class OnboardingStringIds {
    public static final int stringId = 2131820549;
}
