/*
 * Serves as a sender function for privacy data. It maps PrivacyTrackerData into JsonOptins with a
 * nested JsonCookiePolicy, posts it through OptinsService, and only logs the outcome. A 304
 * response is treated as acceptable alongside successful ones. XlException is caught and logged,
 * so it does not reach the caller.
 */
package net.jalvivia.android.common.tracking

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.tracking.privacy.JsonCookiePolicy
import net.jalvivia.android.api.xl.models.apixl.tracking.privacy.JsonOptins
import net.jalvivia.android.api.xl.services.OptinsService
import timber.log.Timber

class PrivacyOptinsSender(private val service: OptinsService): (PrivacyTrackerData) -> Unit {
    override fun invoke(data: PrivacyTrackerData) = postPrivacyOptins(data)

    private fun postPrivacyOptins(data: PrivacyTrackerData){
        try {
            val optins = JsonOptins(data.app_version, data.os_version,
                    JsonCookiePolicy(data.cookie_policy.source, data.cookie_policy.advertising, data.cookie_policy.analytics),
                    data.android_aaid_present)

            with(service.postOptins(optins)){
                // Any other unsuccessful code is logged with the response body, and nothing is
                // retried.
                if (!isSuccessful && code != 304) {
                    Timber.tag("Tracking").w("Failed to post privacy optins $body")
                }
            }
        } catch (e: XlException) {
            Timber.tag("Tracking").e(e)
        }
        return
    }

}
