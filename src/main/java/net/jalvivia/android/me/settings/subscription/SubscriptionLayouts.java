package net.jalvivia.android.me.settings.subscription;

/**
 * Class that keep all the layouts that are used.
 */
public final class SubscriptionLayouts {

  public static final int subscriptionCardLayout;
  public static final int subscriptionItemLayout;

  static {
    // Set in a static block, so these are not compile-time constants and cannot be switch case
    // labels.
    subscriptionItemLayout = 2131623984;
    subscriptionCardLayout = 2131624237;
  }
}
