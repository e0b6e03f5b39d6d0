/*
 * Range whose min and max must both be present, decoded by a Moshi-generated adapter.
 */
package net.jalvivia.android.api.xl.models.apixl.configurations.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonIntegerRange(
    val min: Int,
    val max: Int
)
