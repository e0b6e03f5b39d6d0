/*
 * Carries twelve optional fields, including nested privacy and optins objects. All of them default
 * to null except os_version, which defaults to "android". Only the first three use @Json to rename
 * their keys.
 */
package net.jalvivia.android.api.xl.models.apixl.accounts

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Metas(
  @Json(name = "marketing_code")
  var marketingCode: String? = null,
  @Json(name = "keyade_id")
  var keyadeId: String? = null,
  @Json(name = "captcha_response")
  var captchaResponse: String? = null,
  var registration_method: String? = null,
  val app_version: String? = null,
  val os_version: String? = "android",
  val privacy: JsonPrivacy? = null,
  var optins: JsonOptin? = null,
  var source: String? = null,
  var campaign: String? = null,
  var medium: String? = null,
  var referrer: String? = null
)
