package net.jalvivia.android.me.settings.subscription;

/**
 * Class that keep all the styles that are used.
 */
public final class SubscriptionStyles {

  public static final int subscriptionStyle;

  static {
    // Set in a static block, so this is not a compile-time constant and cannot be a switch case
    // label.
    subscriptionStyle = 2132017681;
  }
}
