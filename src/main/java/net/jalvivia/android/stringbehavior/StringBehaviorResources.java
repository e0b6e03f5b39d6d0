/*
 * Exposes one int resource identifier as a constant, set once in the static initializer.
 */
package net.jalvivia.android.stringbehavior;

public final class StringBehaviorResources {
  public static final int value;

  static {
    value = 2131951732;
  }
}
