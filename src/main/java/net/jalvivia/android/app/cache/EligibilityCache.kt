/*
 * Returns the eligibility catalog from the Cache, and otherwise fetches it synchronously and
 * stores any non-null body. If the cache yields a response while contains reports false, that
 * response is returned at once and fetchAndCache is queued on the Executor.
 */
package net.jalvivia.android.app.cache

import java.util.concurrent.Executor
import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.eligibility.JsonCatalog
import net.jalvivia.android.api.xl.services.EligibilityService
import timber.log.Timber

class EligibilityCache(
    private val service: EligibilityService,
    private val cache: Cache<JsonCatalog>,
    private val executor: Executor
) : EligibilityService {

    private fun refreshSilently() {
        try {
            fetchAndCache()
        } catch (e: XlException) {
            Timber.tag("CachedService").v(e, "Error while silent update of invalid Eligibility cache")
        }
    }

    override fun getCatalog(): ApiResponse<JsonCatalog> =
        cache.toCachedResponse(JsonCatalog::class.java)
            ?.also { response ->
                if (!cache.contains(JsonCatalog::class.java)) {
                    executor.execute { refreshSilently() }
                }
            }
            ?: fetchAndCache()

    private fun fetchAndCache(): ApiResponse<JsonCatalog> {
        val response = service.getCatalog()
        response.body?.let { catalog ->
            cache.setValue(catalog)
        }
        return response
    }
}
