/*
 * Turns a cache hit into a 200 ApiResponse with an X-Cache header that names the cache key. A miss
 * returns null, so callers can tell a miss from a hit.
 */
package net.jalvivia.android.app.cache

import java.net.HttpURLConnection
import net.jalvivia.android.api.xl.ApiResponse

fun <T : Any> Cache<T>.toCachedResponse(clazz: Class<T>): ApiResponse<T>? {
    return find(clazz)?.let {
        ApiResponse(
            code = HttpURLConnection.HTTP_OK,
            body = it,
            headers = mapOf("X-Cache" to listOf("HIT from ${cacheKey()}"))
        )
    }
}

fun <T : Any> Cache<T>.toCachedResponseById(clazz: Class<T>, id: String): ApiResponse<T>? {
    return findById(clazz, id)?.let {
        ApiResponse(
            code = HttpURLConnection.HTTP_OK,
            body = it,
            headers = mapOf("X-Cache" to listOf("HIT from ${cacheKey()}"))
        )
    }
}

/**
 * Works like toCachedResponse but runs transform on the cached value, so the body type can differ
 * from the stored type.
 */
fun <CACHE : Any, BODY : Any> Cache<CACHE>.toCachedResponseMapped(
    clazz: Class<CACHE>,
    transform: CACHE.() -> BODY
): ApiResponse<BODY>? {
    return find(clazz)?.let {
        ApiResponse(
            code = HttpURLConnection.HTTP_OK,
            body = it.transform(),
            headers = mapOf("X-Cache" to listOf("HIT from ${cacheKey()}"))
        )
    }
}
