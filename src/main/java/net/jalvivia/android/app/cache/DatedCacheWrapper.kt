/*
 * Pairs cached data with a Long date, stored in JSON under "date" and "data".
 */
package net.jalvivia.android.app.cache

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class DatedCacheWrapper<out T>(
    @Json(name = "date")
    val date: Long,
    @Json(name = "data")
    val data: T
)
