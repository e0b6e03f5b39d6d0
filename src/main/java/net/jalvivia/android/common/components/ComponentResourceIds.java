package net.jalvivia.android.common.components;

/**
 * Four literal int constants, primary through quaternary, with no methods or state beyond them.
 */
public final class ComponentResourceIds {
  public static final int primaryId = 2131099692;
  public static final int secondaryId = 2131099703;
  public static final int tertiaryId = 2131099996;
  public static final int quaternaryId = 2131099997;
}
