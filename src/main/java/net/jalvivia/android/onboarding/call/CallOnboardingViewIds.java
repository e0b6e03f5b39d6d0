/*
 * Exposes the call onboarding screen's five view ids from R under short names, one constant per
 * view.
 */
package net.jalvivia.android.onboarding.call;

import net.jalvivia.android.R;

public final class CallOnboardingViewIds {
    public static final int close = R.id.call_onboarding_close;
    public static final int icon = R.id.call_onboarding_icon;
    public static final int title = R.id.call_onboarding_title;
    public static final int action = R.id.call_onboarding_action;
    public static final int message = R.id.call_onboarding_message;
}
