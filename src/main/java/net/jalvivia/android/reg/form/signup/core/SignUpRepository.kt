/*
 * Performs account creation and throws sign-up exceptions on failure.
 */
package net.jalvivia.android.reg.form.signup.core

import net.jalvivia.android.reg.form.RegformViewData

interface SignUpRepository {
    fun createAccount(regformViewData: RegformViewData, captchaResponse: String?)
}
