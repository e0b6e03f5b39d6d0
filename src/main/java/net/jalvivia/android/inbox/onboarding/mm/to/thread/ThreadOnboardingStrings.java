/*
 * Holds a single public int constant, title, with a fixed value.
 */
package net.jalvivia.android.inbox.onboarding.mm.to.thread;

public final class ThreadOnboardingStrings {
    public static final int title = 2132017682;
}
