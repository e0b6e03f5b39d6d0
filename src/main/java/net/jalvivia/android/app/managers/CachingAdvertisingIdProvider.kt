package net.jalvivia.android.app.managers

import net.jalvivia.android.app.state.AdvertisingIdStore
import net.jalvivia.android.sdk.ads.api.AdvertisingIdSource

/**
 * Implémentation qui se sert d'un stockage local pour mettre en cache l'identifiant publicitaire
 */
class CachingAdvertisingIdProvider(
    private val decorated: AdvertisingIdSource,
    private val state: AdvertisingIdStore
) : AdvertisingIdSource {

    /**
     * A stored id wins. Otherwise the source is asked and its answer stored. A null answer leaves
     * nothing cached, so the source is asked again next time.
     */
    override fun get(): String? =
        state.advertisingId ?: decorated.get().also {
            state.advertisingId = it
        }
}
