package net.jalvivia.android.settings.password;

/**
 * String resource identifier of the password settings.
 */
public final class PasswordStringResources {

  /**
   * Compile-time constant inlined into callers; recompile them after changing this value.
   */
  public static final int resId = 2131952379;
}
