/*
 * Holds one style resource id, equal in value to CallBadgeLayerStyleIds.styleBadge.
 */
package net.jalvivia.android.onboarding.call;

public final class CallOnboardingStyleIds {

  public static final int styleCall = 2132017682;

}
