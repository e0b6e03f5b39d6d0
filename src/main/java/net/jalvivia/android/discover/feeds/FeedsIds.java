package net.jalvivia.android.discover.feeds;

/**
 * Id des vues du feature feeds
 */
public final class FeedsIds {

    /**
     * Id de la vue d'affichage du flux d'actualité
     */
    public static final int feedsViewId = 2131428221;

}
