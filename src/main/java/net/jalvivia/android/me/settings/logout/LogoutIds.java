/*
 * Child view ids for the logout row's check box and button.
 */
package net.jalvivia.android.me.settings.logout;

public final class LogoutIds {
  public static final int checkBoxId = R.id.checkBox;

  public static final int buttonId = R.id.button;
}
