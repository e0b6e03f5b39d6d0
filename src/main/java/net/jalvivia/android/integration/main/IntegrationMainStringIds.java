/*
 * Holds a single int string id constant as a compile-time value.
 */
package net.jalvivia.android.integration.main;

public final class IntegrationMainStringIds {

  public static final int mainStringId = 2131623967;
}
