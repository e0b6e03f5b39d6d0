/*
 * Callbacks for the three outcomes of showing the consent banner.
 */
package net.jalvivia.android.sdk.consent

interface ConsentListener {
    fun onBannerFailed()
    fun onBannerDismissed()
    fun onBannerShown()
}
