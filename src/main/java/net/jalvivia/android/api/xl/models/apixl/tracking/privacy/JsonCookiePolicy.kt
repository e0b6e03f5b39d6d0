/*
 * Holds a cookie policy source plus advertising and analytics flags, all nullable with null
 * defaults.
 */
package net.jalvivia.android.api.xl.models.apixl.tracking.privacy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonCookiePolicy (
    var source: String? = null,
    var advertising: Boolean? = null,
    var analytics: Boolean? = null
)
