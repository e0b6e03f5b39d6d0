/*
 * Gives the password settings views' R.id values shorter names. Each resource name is the constant
 * name in snake case with a password_ prefix, as toolbarId pointing at password_toolbar_id.
 */
package net.jalvivia.android.settings.password;

import net.jalvivia.android.R;

/** Id resource ids that the files of this package name; they point at R by name. */
public final class PasswordBindingIds {
  public static final int buttonLayoutId = R.id.password_button_layout_id;
  public static final int cancelButtonId = R.id.password_cancel_button_id;
  /**
   * The confirm, extra and new passwords each have a field, hint and icon id, while the current
   * password has a field, hint, label and layout id instead.
   */
  public static final int confirmPasswordFieldId = R.id.password_confirm_password_field_id;
  public static final int confirmPasswordHintId = R.id.password_confirm_password_hint_id;
  public static final int confirmPasswordIconId = R.id.password_confirm_password_icon_id;
  public static final int currentPasswordFieldId = R.id.password_current_password_field_id;
  public static final int currentPasswordHintId = R.id.password_current_password_hint_id;
  public static final int currentPasswordLabelId = R.id.password_current_password_label_id;
  public static final int currentPasswordLayoutId = R.id.password_current_password_layout_id;
  public static final int extraPasswordFieldId = R.id.password_extra_password_field_id;
  public static final int extraPasswordHintId = R.id.password_extra_password_hint_id;
  public static final int extraPasswordIconId = R.id.password_extra_password_icon_id;
  /**
   * footerTextId, toolbarId and the three button ids are the ones not tied to a single password
   * entry.
   */
  public static final int footerTextId = R.id.password_footer_text_id;
  public static final int newPasswordFieldId = R.id.password_new_password_field_id;
  public static final int newPasswordHintId = R.id.password_new_password_hint_id;
  public static final int newPasswordIconId = R.id.password_new_password_icon_id;
  public static final int submitButtonId = R.id.password_submit_button_id;
  public static final int toolbarId = R.id.password_toolbar_id;
}
