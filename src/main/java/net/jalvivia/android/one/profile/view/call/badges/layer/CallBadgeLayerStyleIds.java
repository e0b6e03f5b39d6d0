/*
 * Holds one style resource id, equal in value to CallOnboardingStyleIds.styleCall.
 */
package net.jalvivia.android.one.profile.view.call.badges.layer;

public final class CallBadgeLayerStyleIds {

  public static final int styleBadge = 2132017682;

}
