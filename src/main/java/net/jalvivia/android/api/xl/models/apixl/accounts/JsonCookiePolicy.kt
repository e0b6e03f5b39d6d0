/*
 * Cookie consent flags for advertising and analytics, with a default source string used when the
 * key is omitted.
 */
package net.jalvivia.android.api.xl.models.apixl.accounts

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonCookiePolicy(
    val source: String? = "onetrust",
    val advertising: Boolean?,
    val analytics: Boolean?,
)
