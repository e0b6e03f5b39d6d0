/*
 * Carries the optional next value; a missing key leaves it null.
 */
package net.jalvivia.android.api.xl.models.apixl.inbox

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetaLinks(
    val next: String?
)
