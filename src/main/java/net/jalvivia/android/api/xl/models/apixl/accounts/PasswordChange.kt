/*
 * Carries oldPassword and password strings, both required and non-null.
 */
package net.jalvivia.android.api.xl.models.apixl.accounts

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PasswordChange(
  val oldPassword: String,
  val password: String
)
