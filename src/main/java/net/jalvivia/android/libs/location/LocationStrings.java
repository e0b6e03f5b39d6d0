/*
 * Two fixed integer constants grouped under the location package, with no behaviour.
 */
package net.jalvivia.android.libs.location;

public final class LocationStrings {
  public static final int permissionTitle = 2131952178;

  public static final int permissionMessage = 2131952180;
}
