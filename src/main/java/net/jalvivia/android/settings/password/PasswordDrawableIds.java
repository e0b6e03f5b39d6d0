package net.jalvivia.android.settings.password;

/**
 * Resource identifiers of the password settings.
 */
public final class PasswordDrawableIds {

  /**
   * Compile-time constants inlined into callers; recompile users after changing either value.
   */
  public static final int passwordHiddenId = 2131231192;
  public static final int passwordShownId = 2131231193;
}
