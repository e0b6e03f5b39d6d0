/*
 * Supplies the device advertising ID only when the consent callback returns exactly true; null or
 * false consent, or any Throwable from the lookup (logged), yields null.
 */
package net.jalvivia.android.sdk.ads.impl

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import net.jalvivia.android.sdk.ads.api.AdvertisingIdSource
import timber.log.Timber

internal class AdvertisingIdProvider(
    private val context: Context,
    private val consent: () -> Boolean?
) : AdvertisingIdSource {

    override fun get(): String? =
        if (consent.invoke() == true) {
            try {
                AdvertisingIdClient.getAdvertisingIdInfo(context).id
            } catch (throwable: Throwable) {
                Timber.tag("AdvertisingIdProvider").e(throwable)
                null
            }
        } else {
            null
        }
}
