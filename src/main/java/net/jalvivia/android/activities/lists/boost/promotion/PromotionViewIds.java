/*
 * Gathers the resource ids of the boost promotion views in one final class, so binding code reads
 * them here rather than from R. Each constant holds its R.id value, so these names must stay in
 * step with the layouts that declare those ids.
 */
package net.jalvivia.android.activities.lists.boost.promotion;

import net.jalvivia.android.R;

/**
 * View ids of the boost promotion layouts, read by their bindings.
 */
public final class PromotionViewIds {

    public static final int buttonContainerId = R.id.promo_boost_button_container;
    public static final int textContainerId = R.id.promo_boost_text;
    public static final int closeButtonId = R.id.promo_boost_close;
    public static final int imageViewId = R.id.promo_boost_image;
    public static final int promotionViewId = R.id.promo_boost_details;
    public static final int flipperId = R.id.promo_boost_flipper;
    public static final int buttonId = R.id.promo_boost_button;
    public static final int subtitleId = R.id.promo_boost_subtitle;
    public static final int titleId = R.id.promo_boost_title;
    public static final int overlayViewId = R.id.promo_boost_overlay;
    public static final int fabId = R.id.promo_boost_fab;
}
