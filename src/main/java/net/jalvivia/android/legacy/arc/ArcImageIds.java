/*
 * Holds four int image id constants, named first through fourth, as compile-time values.
 */
package net.jalvivia.android.legacy.arc;

public final class ArcImageIds {

  public static final int arcIconFirstId = 2131231104;

  public static final int arcIconSecondId = 2131231182;

  public static final int arcIconThirdId = 2131231192;

  public static final int arcIconFourthId = 2131231193;
}
