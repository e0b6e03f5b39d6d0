/*
 * Holds two literal int constants, primaryId and secondaryId, and nothing else.
 */
package net.jalvivia.android.common.android;

public final class AndroidIdSetFour {
  public static final int primaryId = 2131429547;
  public static final int secondaryId = 2131429746;
}
