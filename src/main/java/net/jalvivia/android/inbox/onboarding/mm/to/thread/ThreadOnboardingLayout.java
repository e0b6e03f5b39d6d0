/*
 * Holds one int constant, layout, which ThreadOnboardingBinding.inflate inflates.
 */
package net.jalvivia.android.inbox.onboarding.mm.to.thread;

public final class ThreadOnboardingLayout {
    public static final int layout = 2131624448;
}
