/*
 * Holds the layout ID that ProfileBinding.inflate passes to LayoutInflater.inflate.
 */
package net.jalvivia.android.members.profile;

public final class ProfileLayoutIds {

  public static final int profileLayout;

  static {
    profileLayout = 2131624206;
  }
}
