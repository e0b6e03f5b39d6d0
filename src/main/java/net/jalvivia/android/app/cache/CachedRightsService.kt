/*
 * Caches rights responses keyed by the requested names joined with ", ", so ["a","b"] and
 * ["b","a"] are separate entries. Only non-null bodies are stored, and misses go to the delegate.
 */
package net.jalvivia.android.app.cache

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.models.apixl.members.JsonRights
import net.jalvivia.android.api.xl.services.RightsService

class CachedRightsService(private val eligibilityService: RightsService, private val rightsCache: Cache<JsonRights>) : RightsService {

    override fun getRights(rightsName: List<String>): ApiResponse<JsonRights> =
        rightsCache.toCachedResponseById(JsonRights::class.java, rightsName.joinToString())
            ?: eligibilityService.getRights(rightsName).apply { body?.also { rightsCache.putById(it, rightsName.joinToString()) } }

}
