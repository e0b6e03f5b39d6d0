/*
 * Moshi model, marked for adapter generation, for a link with mutable, nullable rel and href
 * strings.
 */
package net.jalvivia.android.api.xl.models.apixl.members

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemberLink(
    var rel: String? = null,
    var href: String? = null
)
