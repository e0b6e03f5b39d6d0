/*
 * Wraps IncognitoService with two Caches: one holds the result from fetch and the other holds the
 * list from lastIncognito. Each read returns the cached response if there is one; otherwise it
 * calls the service and stores a non-null body. Only update clears them, and activate passes
 * through.
 */
package net.jalvivia.android.app.cache

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.models.incognito.JsonIncognitoList
import net.jalvivia.android.api.xl.models.incognito.JsonIncognitoResult
import net.jalvivia.android.api.xl.models.incognito.UpdateIncognitoBody
import net.jalvivia.android.api.xl.services.IncognitoService

class IncognitoCache(
    private val service: IncognitoService,
    private val cache: Cache<JsonIncognitoResult>,
    private val lastIncognitoListCache: Cache<JsonIncognitoList>
) : IncognitoService {

    override fun activate(activate: String): ApiResponse<Any> {
        return service.activate(activate)
    }

    override fun fetch(): ApiResponse<JsonIncognitoResult> {
        return cache.toCachedResponse(JsonIncognitoResult::class.java)
            ?: service.fetch().also { response ->
                val body = response.body
                if (body != null) {
                    cache.setValue(body)
                }
            }
    }

    override fun lastIncognito(): ApiResponse<JsonIncognitoList> {
        return lastIncognitoListCache.toCachedResponse(JsonIncognitoList::class.java)
            ?: service.lastIncognito().also { response ->
                val body = response.body
                if (body != null) {
                    lastIncognitoListCache.setValue(body)
                }
            }
    }

    override fun update(body: UpdateIncognitoBody): ApiResponse<Any> {
        // Both caches are cleared whatever the response, because also runs after any returned
        // response, so the next fetch and lastIncognito reach the service.
        return service.update(body).also {
            cache.clear()
            lastIncognitoListCache.clear()
        }
    }
}
