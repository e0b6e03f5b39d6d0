package net.jalvivia.android.activities.lists.incognito.promotion.get.core;

/**
 * IncognitoPromotionChecker calls exactly one of these per execute.
 */
public interface IncognitoPromotionCallback {

    /**
     * Show the promotion
     */
    void onShow();

    /**
     * Hide the promotion
     */
    void onHide();

    /**
     * Fail to fetch the incognito promotion
     */
    void onError(Throwable error);
}
