/*
 * Holds two int layout id constants as compile-time values.
 */
package net.jalvivia.android.integration.main;

public final class IntegrationMainLayoutIds {

  public static final int mainLayoutFirstId = 2131427835;

  public static final int mainLayoutSecondId = 2131427838;
}
