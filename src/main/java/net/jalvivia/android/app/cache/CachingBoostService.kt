package net.jalvivia.android.app.cache

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.models.apixl.boosts.BoostStatus
import net.jalvivia.android.api.xl.models.apixl.boosts.Boosts
import net.jalvivia.android.api.xl.services.BoostService

class CachingBoostService(
    private val boostService: BoostService,
    private val boostCache: Cache<Boosts>
) : BoostService by boostService {

    /**
     * The cached boosts are cleared after every reset, whatever the response.
     */
    override fun resetBoosts(): ApiResponse<Void> =
        boostService.resetBoosts().also {
            boostCache.clear()
        }

    override fun activate(): ApiResponse<Void> = boostService.activate().also { boostCache.clear() }

    /**
     * Each BoostStatus is cached under its toString() as id. On a miss the service is called, and
     * only a non-null body is stored.
     */
    override fun getBoosts(boostStatus: BoostStatus): ApiResponse<Boosts> =
        boostCache
            .toCachedResponseById(Boosts::class.java, boostStatus.toString())
            ?: boostService
                .getBoosts(boostStatus)
                .also { response ->
                    response.body?.let { boostCache.putById(it, boostStatus.toString()) }
                }

}
