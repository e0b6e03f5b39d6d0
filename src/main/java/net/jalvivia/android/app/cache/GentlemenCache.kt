/*
 * Serves the mini-site through a Cache: each read of siteUrl returns the cached response when
 * toCachedResponse gives one. Otherwise it calls the service and stores any non-null body, and
 * nothing here clears it.
 */
package net.jalvivia.android.app.cache

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.models.gentleman.JsonMiniSite
import net.jalvivia.android.api.xl.services.BadgeGentlemenService

class GentlemenCache(
    private val service: BadgeGentlemenService,
    private val cache: Cache<JsonMiniSite>
) : BadgeGentlemenService {

    override val siteUrl: ApiResponse<JsonMiniSite>
        get() = cache.toCachedResponse(JsonMiniSite::class.java)
            ?: service.siteUrl.also { response ->
                val body = response.body
                if (body != null) {
                    cache.setValue(body)
                }
            }

}
