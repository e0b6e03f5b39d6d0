/*
 * Holds the layout resource id that CallOnboardingBinding.inflate inflates.
 */
package net.jalvivia.android.onboarding.call;

public final class CallOnboardingLayoutIds {

  public static final int layoutCall = 2131624113;

}
