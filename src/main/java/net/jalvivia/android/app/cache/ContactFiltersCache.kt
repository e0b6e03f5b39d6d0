/*
 * Wraps a ContactFilterService so that contact filters come from the Cache when toCachedResponse
 * gives a response. Otherwise they are fetched from the service, and any non-null body is stored.
 * A successful update clears the cache, so the next read goes back to the service.
 */
package net.jalvivia.android.app.cache

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.models.apixl.contactfilters.JsonContactFilters
import net.jalvivia.android.api.xl.services.ContactFilterService

class ContactFiltersCache(
    private val service: ContactFilterService,
    private val cache: Cache<JsonContactFilters>
) : ContactFilterService {

    override fun getContactFilters(): ApiResponse<JsonContactFilters> =
        cache.toCachedResponse(JsonContactFilters::class.java)
            ?: service.getContactFilters().also { response ->
                val body = response.body
                if (body != null) {
                    cache.setValue(body)
                }
            }

    override fun updateContactFilters(jsonContactFilters: JsonContactFilters): ApiResponse<Void> {
        val apiResponse: ApiResponse<Void> = service.updateContactFilters(jsonContactFilters)
        // A failed update leaves the cached filters in place.
        if (apiResponse.isSuccessful) {
            cache.clear()
        }
        return apiResponse
    }
}
