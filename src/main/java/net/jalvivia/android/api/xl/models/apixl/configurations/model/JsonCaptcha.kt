/*
 * Captcha settings: booleans for login and regform, and a string for password_recovery.
 */
package net.jalvivia.android.api.xl.models.apixl.configurations.model

import com.squareup.moshi.Json

data class JsonCaptcha(
    val login: Boolean? = null,
    val regform: Boolean? = null,
    @Json(name = "password_recovery") val passwordRecovery: String? = null
)
