/*
 * Mirrors the special offer layout's view ids as static int constants, each field named exactly
 * like its id.
 */
package net.jalvivia.android.specialoffers;

/**
 * View ids of the special offer layout that SpecialOffersBinding looks up.
 */
public final class SpecialOffersViewIds {
    /**
     * These ids carry no layout prefix, so each one resolves to the same value in any layout that
     * declares the same id name.
     */
    public static final int header = R.id.header;
    public static final int closeButton = R.id.closeButton;
    public static final int actionButton = R.id.actionButton;
    public static final int titleText = R.id.titleText;
    public static final int subtitleText = R.id.subtitleText;
    public static final int pricesLayout = R.id.pricesLayout;
    public static final int priceText = R.id.priceText;
    public static final int oldPriceText = R.id.oldPriceText;
    public static final int footerText = R.id.footerText;
    public static final int extraText = R.id.extraText;
}
