package net.jalvivia.android.settings.password;

/**
 * Resource identifiers of the password settings.
 */
public final class PasswordViewIds {

  /**
   * Compile-time constants inlined into callers; recompile users after changing either value.
   */
  public static final int firstId = 2131231192;
  public static final int secondId = 2131231193;
}
