package net.jalvivia.android.discover.ui.lists;

/**
 * Fixed integer resource IDs. Each must stay equal to its compiled entry, because nothing resolves
 * them by name.
 */
public final class IntegerIds {
  public static final int maxItems = 2131492882;
  public static final int minItems = 2131492883;
}
