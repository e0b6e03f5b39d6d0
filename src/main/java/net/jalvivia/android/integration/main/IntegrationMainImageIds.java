/*
 * Holds four int image id constants, named first through fourth, as compile-time values.
 */
package net.jalvivia.android.integration.main;

public final class IntegrationMainImageIds {

  public static final int mainIconFirstId = 2131231005;

  public static final int mainIconSecondId = 2131231045;

  public static final int mainIconThirdId = 2131231231;

  public static final int mainIconFourthId = 2131231254;
}
