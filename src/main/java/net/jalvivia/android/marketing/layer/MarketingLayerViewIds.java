/*
 * Gives the marketing layer's title, image, subtitle and two button ids short names, each copied
 * from the app module's R.id.
 */
package net.jalvivia.android.marketing.layer;

import net.jalvivia.android.R;

// View ids of the marketing layer layout.
public final class MarketingLayerViewIds {
    public static final int titleText = R.id.titleText;
    public static final int imageView = R.id.imageView;
    public static final int subtitleText = R.id.subtitleText;
    public static final int primaryButton = R.id.primaryButton;
    public static final int secondaryButton = R.id.secondaryButton;
}
