/*
 * Colour resource ids in two sets: highlighted, with text and background, and default, with text,
 * background and stroke; only the default set has a stroke colour.
 */
package net.jalvivia.android.common.profile.deal.breakers;

import net.jalvivia.android.R;

/**
 * Colour resource ids of the deal breaker chips.
 */
public final class DealBreakerColors {
    public static final int highlightedText = R.color.deal_breaker_highlighted_text;
    public static final int highlightedBackground = R.color.deal_breaker_highlighted_background;
    public static final int defaultText = R.color.deal_breaker_default_text;
    public static final int defaultBackground = R.color.deal_breaker_default_background;
    public static final int defaultStroke = R.color.deal_breaker_default_stroke;
}
