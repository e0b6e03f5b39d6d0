/*
 * Holds two int string id constants as compile-time values.
 */
package net.jalvivia.android.lara;

public final class LaraStringIds {

  public static final int laraStringFirstId = 2131951736;

  public static final int laraStringSecondId = 2131952128;
}
