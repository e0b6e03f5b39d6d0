/*
 * Holds one page of inbox threads taken from results, plus an optional meta that defaults to null.
 */
package net.jalvivia.android.api.xl.models.apixl.inbox

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Threads(
    @Json(name = "results")
    val threads: List<Thread>,
    val meta: Meta?=null
)
