/*
 * Re-exports the thread onboarding screen's button, icon, subtitle and title view ids from R as
 * static int constants.
 */
package net.jalvivia.android.inbox.onboarding.mm.to.thread;

import net.jalvivia.android.R;

/** View ids of the thread onboarding screens. */
public final class ThreadOnboardingViewIds {

  public static final int button = R.id.thread_onboarding_button;
  public static final int icon = R.id.thread_onboarding_icon;
  public static final int subtitle = R.id.thread_onboarding_subtitle;
  public static final int title = R.id.thread_onboarding_title;
}
