package net.jalvivia.android.common.components;

/**
 * Two literal int constants, primaryId and secondaryId, with no other members.
 */
public final class ComponentLayoutIds {
  public static final int primaryId = 2131492895;
  public static final int secondaryId = 2131492897;
}
