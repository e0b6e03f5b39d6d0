/*
 * Entry point the view model calls to create an account.
 */
package net.jalvivia.android.reg.form.signup.core

import net.jalvivia.android.reg.form.RegformViewData

interface SignUpInteractor {
    fun createAccount(regformViewData: RegformViewData, captchaResponse: String?)
}
