/*
 * Builds a PrivacyTrackerData snapshot on each call, matching the gateway function type. It reads
 * the app version name, the SDK level and the current consent for groups "4" and "2".
 */
package net.jalvivia.android.common.tracking

import android.content.Context
import android.os.Build
import net.jalvivia.android.app.state.AdvertisingIdStore
import net.jalvivia.android.context.getVersionName
import net.jalvivia.android.sdk.consent.ConsentStatusReader

class PrivacyTrackerDataProvider(private val context: Context, private val consent: ConsentStatusReader, private val state: AdvertisingIdStore) : () -> PrivacyTrackerData {
    /**
     * A missing version name becomes "not_found". Only whether the advertising ID is non-null is
     * sent, not the ID itself.
     */
    override fun invoke() = PrivacyTrackerData(context.getVersionName() ?: "not_found", "${Build.VERSION.SDK_INT}",
            CookiePolicyData(source = "onetrust", advertising = consent.readGroupConsent("4"), analytics = consent.readGroupConsent("2")),
            state.advertisingId != null)
}
