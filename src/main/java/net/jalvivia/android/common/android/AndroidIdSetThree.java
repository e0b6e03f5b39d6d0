/*
 * Groups four literal int constants, primary through quaternary, as public static finals with no
 * other members.
 */
package net.jalvivia.android.common.android;

public final class AndroidIdSetThree {
  public static final int primaryId = 2131230876;
  public static final int secondaryId = 2131231184;
  public static final int tertiaryId = 2131231271;
  public static final int quaternaryId = 2131231451;
}
