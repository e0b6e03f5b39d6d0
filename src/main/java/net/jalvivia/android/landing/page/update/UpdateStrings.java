/*
 * Exposes the update dialog's string resource ids as Java constants: the title, the app name, the
 * message, and the update, later and never button labels.
 */
package net.jalvivia.android.landing.page.update;

import net.jalvivia.android.R;

/** Texts of the update reminder dialog. */
public final class UpdateStrings {
  public static final int updateTitle = R.string.update_popup_title;
  public static final int appName = R.string.app_name;
  public static final int updateMessage = R.string.update_popup_message;
  public static final int updateButton = R.string.update_popup_update;
  public static final int laterButton = R.string.update_popup_later;
  public static final int neverButton = R.string.update_popup_never;
}
