/*
 * Holds one layout resource id for the call badge layer.
 */
package net.jalvivia.android.one.profile.view.call.badges.layer;

public final class CallBadgeLayerLayoutIds {

  public static final int layoutBadge = 2131624000;

}
