/*
 * Callbacks the interactor uses to report how sign-up ended.
 */
package net.jalvivia.android.reg.form.signup.core

import net.jalvivia.android.reg.form.RegformViewData

interface SignUpPresenter {
    fun onError(e: Throwable)
    fun onSuccess(regformViewData: RegformViewData)
}
