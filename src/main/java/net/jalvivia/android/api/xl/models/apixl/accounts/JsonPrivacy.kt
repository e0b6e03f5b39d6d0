/*
 * Holds an optional cookie policy and an optional android_aaid_present flag, both defaulting to
 * null.
 */
package net.jalvivia.android.api.xl.models.apixl.accounts

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonPrivacy(
  val cookie_policy: JsonCookiePolicy? = null,
  val android_aaid_present: Boolean? = null
)
