/*
 * Holds the incognitoStyleId constant as a compile-time int.
 */
package net.jalvivia.android.incognito.layer;

public final class IncognitoResourceIds {

  public static final int incognitoStyleId = 2132017682;
}
