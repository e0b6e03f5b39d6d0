/*
 * Caches referential lists per kvk value. A hit for that id is returned directly, and a miss calls
 * the delegate and stores any non-null body under the same id.
 */
package net.jalvivia.android.app.cache

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.models.referentiallists.JsonReflistsResponse
import net.jalvivia.android.api.xl.services.ReferentialListService

class CachedReflistsService(private val service: ReferentialListService, private val reflistsCache: Cache<JsonReflistsResponse>) : ReferentialListService {

    override fun getReflists(kvk: String): ApiResponse<JsonReflistsResponse> =
        reflistsCache.toCachedResponseById(JsonReflistsResponse::class.java, kvk)
            ?: service.getReflists(kvk).apply { body?.also { reflistsCache.putById(it, kvk) } }

    fun getReflistsCache() = reflistsCache
}
