/*
 * Nullable queries for whether the consent banner should show or has shown.
 */
package net.jalvivia.android.sdk.consent

interface ConsentBannerStatus {
    fun shouldShowBanner(): Boolean?
    fun isBannerShown(): Boolean?
}
