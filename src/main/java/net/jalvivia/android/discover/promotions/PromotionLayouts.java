/*
 * Re-exports four promotion layout resource ids under short names, each copied from the module's
 * R.layout.
 */
package net.jalvivia.android.discover.promotions;

/**
 * Layouts of the promotion cards, by name.
 */
public final class PromotionLayouts {
    public static final int textCard = R.layout.promotion_text_card;
    public static final int laraStart = R.layout.lara_start;
    public static final int laraMiddle = R.layout.lara_middle;
    public static final int laraEnd = R.layout.lara_end;
}
