package net.jalvivia.android.discover.ui.lists;

/**
 * Fixed layout resource IDs. Each must stay equal to its compiled entry, because nothing resolves
 * them by name.
 */
public final class LayoutIds {
  public static final int mosaicLayoutId = 2131492882;
  public static final int mosaicItemLayoutId = 2131492883;
}
