package net.jalvivia.android.app.managers

import net.jalvivia.android.app.state.AdvertisingIdStore
import net.jalvivia.android.sdk.ads.api.AdvertisingIdSource

/**
 * Implémentation qui garde dans un stockage local l'identifiant publicitaire lu en dernier
 */
class CachingAdvertisingIdProvider(
    private val decorated: AdvertisingIdSource,
    private val state: AdvertisingIdStore
) : AdvertisingIdSource {

    /**
     * The source is asked every time, so a revoked consent gives null, and its answer is stored.
     * A null answer removes the stored id.
     */
    override fun get(): String? =
        decorated.get().also {
            state.advertisingId = it
        }
}
