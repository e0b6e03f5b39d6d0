/*
 * Holds a single int resource id constant as a compile-time value.
 */
package net.jalvivia.android.lara;

public final class LaraResourceIds {

  public static final int laraResourceId = 2131099703;
}
