/*
 * Holds the layout resource id that LogoutBinding.inflate inflates.
 */
package net.jalvivia.android.me.settings.logout;

public final class LogoutLayout {
  public static final int layout = 2131624234;
}
