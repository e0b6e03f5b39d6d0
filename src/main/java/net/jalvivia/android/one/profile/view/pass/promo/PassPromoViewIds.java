/*
 * Gathers the pass promo's view ids, a title, a subtitle, an image and a primary and a secondary
 * button, as int constants taken from R.id.
 */
package net.jalvivia.android.one.profile.view.pass.promo;

import net.jalvivia.android.R;

public final class PassPromoViewIds {
    public static final int primaryButton = R.id.pass_promo_primary_button;
    public static final int titleText = R.id.pass_promo_title_text;
    public static final int image = R.id.pass_promo_image;
    public static final int secondaryButton = R.id.pass_promo_secondary_button;
    public static final int subtitleText = R.id.pass_promo_subtitle_text;
}
