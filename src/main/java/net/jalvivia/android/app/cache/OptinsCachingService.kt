package net.jalvivia.android.app.cache

import java.net.HttpURLConnection
import java.util.concurrent.locks.Lock
import kotlin.concurrent.withLock
import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.models.apixl.tracking.privacy.JsonOptins
import net.jalvivia.android.api.xl.services.OptinsService

internal class OptinsCachingService(
    private val service: OptinsService,
    private val lock: Lock,
    private val optinsCache: Cache<JsonOptins>
) : OptinsService {

    /**
     * The lock makes compare, send and store one step. Optins equal to the cached value return 304
     * with a null body, and no call is made.
     */
    override fun postOptins(optins: JsonOptins): ApiResponse<Void> = lock.withLock {
        val oldOptins = optinsCache.find(JsonOptins::class.java)
        when {
            optins != oldOptins -> {
                val response = service.postOptins(optins)
                // Only optins the server took are cached, so resending the same optins then returns
                // 304, while optins it refused are posted again.
                if (response.isSuccessful) optinsCache.setValue(optins)
                response
            }
            else -> ApiResponse(HttpURLConnection.HTTP_NOT_MODIFIED, null)
        }
    }
}
