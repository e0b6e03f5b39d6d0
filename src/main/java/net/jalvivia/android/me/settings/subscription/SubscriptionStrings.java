package net.jalvivia.android.me.settings.subscription;

/**
 * Class that keep all the strings that are used.
 */
public final class SubscriptionStrings {

  public static final int subscriptionString;

  static {
    // Set in a static block, so this is not a compile-time constant and cannot be a switch case
    // label.
    subscriptionString = 2131952758;
  }
}
