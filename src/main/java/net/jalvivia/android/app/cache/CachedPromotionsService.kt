/*
 * Serves promotions from the cache when it yields a response and otherwise asks the delegate. Only
 * a non-null body is stored, so error responses leave the cache empty for the next call.
 */
package net.jalvivia.android.app.cache

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.models.JsonPromotions
import net.jalvivia.android.api.xl.services.PromotionService

class CachedPromotionsService(private val service: PromotionService, private val promotionsCache: Cache<JsonPromotions>) : PromotionService {

    override fun getPromotions(): ApiResponse<JsonPromotions> =
        promotionsCache.toCachedResponse(JsonPromotions::class.java)
            ?: service.getPromotions().apply { body?.also { promotionsCache.setValue(it) } }

}
