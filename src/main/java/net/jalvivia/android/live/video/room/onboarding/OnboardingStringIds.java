/*
 * Groups a single fixed int constant; the class has no methods.
 */
package net.jalvivia.android.live.video.room.onboarding;

public final class OnboardingStringIds {
    public static final int rulesText = 2131953689;
}
