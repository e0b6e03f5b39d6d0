/*
 * Exposes a single compile-time int constant, resId, for other code to reference.
 */
package net.jalvivia.android.settings.alerts;

public final class AlertsImageResources {
  public static final int resId = 2131231263;
}
