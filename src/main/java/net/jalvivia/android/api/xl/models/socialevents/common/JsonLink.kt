/*
 * A link given by its href, which must be present.
 */
package net.jalvivia.android.api.xl.models.socialevents.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonLink(
    val href: String
)
