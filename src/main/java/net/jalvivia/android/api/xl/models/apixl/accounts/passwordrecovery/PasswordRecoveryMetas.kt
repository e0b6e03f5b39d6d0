/*
 * Optional metas of PasswordRecovery; captchaToken is written as captcha_token.
 */
package net.jalvivia.android.api.xl.models.apixl.accounts.passwordrecovery

import com.squareup.moshi.Json

data class PasswordRecoveryMetas(@Json(name = "captcha_token") val captchaToken: String? = null)
