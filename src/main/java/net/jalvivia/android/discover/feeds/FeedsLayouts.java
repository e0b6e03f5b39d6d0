package net.jalvivia.android.discover.feeds;

/**
 * Layout du feature feeds
 */
public final class FeedsLayouts {

    /**
     * Layout de la page : flux d'actualité
     */
    public static final int feedsLayout = 2131624146;

}
