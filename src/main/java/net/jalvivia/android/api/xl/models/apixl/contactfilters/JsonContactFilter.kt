/*
 * Moshi-serialized contact filter settings: an on/off status plus named boolean filters, both
 * defaulted.
 */
package net.jalvivia.android.api.xl.models.apixl.contactfilters

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonContactFilter(
    val status: Boolean = false,
    val filters: Map<String, Boolean> = emptyMap()
) {
    companion object
}
