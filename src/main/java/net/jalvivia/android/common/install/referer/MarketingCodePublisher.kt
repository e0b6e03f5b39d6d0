/*
 * Publishes a referrer by asking MarketingCodeService for its marketing code and saving that code
 * to TrackerPreferences. Only a successful response with a non-null code overwrites the stored
 * value.
 */
package net.jalvivia.android.common.install.referer

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.MarketingCodeService
import net.jalvivia.android.tracker.TrackerPreferences
import timber.log.Timber

class MarketingCodePublisher(
    private val state: TrackerPreferences,
    private val service: MarketingCodeService
) : InstallReferrerPublisher {

    override fun publish(installReferrer: String) {
        try {
            val marketingCode = service.getMarketingCode(installReferrer)
            if (marketingCode.isSuccessful) {
                marketingCode.body?.marketingCode?.let {
                    state.installReferrerMarketingCode = it
                }
            }
        } catch (exception: XlException) {
            // An XlException is logged and swallowed, so publish returns normally; other
            // exceptions propagate.
            Timber.e(exception)
        }
    }

}
