/*
 * Holds a single literal int constant, primaryId, and nothing else.
 */
package net.jalvivia.android.common.android;

public final class AndroidIdSetFive {
  public static final int primaryId = 2131623970;
}
