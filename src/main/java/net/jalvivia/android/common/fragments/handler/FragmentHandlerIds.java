/*
 * Two literal int constants, primaryId and secondaryId, with no other members.
 */
package net.jalvivia.android.common.fragments.handler;

public final class FragmentHandlerIds {
  public static final int primaryId = 2131427835;
  public static final int secondaryId = 2131427838;
}
