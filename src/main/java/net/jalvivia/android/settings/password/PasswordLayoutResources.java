package net.jalvivia.android.settings.password;

/**
 * Layout identifier of the password settings screen.
 */
public final class PasswordLayoutResources {

  /**
   * bind casts this layout's root to LinearLayout, so the root must stay one.
   */
  public static final int resId = 2131624115;
}
