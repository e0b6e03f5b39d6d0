/*
 * Gives the profile interaction bar's nine views names in one class: each field copies one
 * generated R.id, so callers can look these views up by the names here, and a renamed layout id is
 * updated on these lines.
 */
package net.jalvivia.android.common.profile.interactions;

import net.jalvivia.android.R;

/**
 * View ids of the profile interaction bar.
 */
public final class InteractionsIds {
    public static final int animation = R.id.interactions_animation;
    public static final int overlayImage = R.id.interactions_overlay;
    public static final int buttonBarrier = R.id.interactions_button_barrier;
    public static final int buttonLayout = R.id.interactions_button_layout;
    public static final int firstButton = R.id.interactions_first_button;
    public static final int secondButton = R.id.interactions_second_button;
    public static final int imageView = R.id.interactions_image;
    public static final int lottieInclude = R.id.interactions_lottie;
    public static final int memberBlock = R.id.interactions_member_block;
}
