/*
 * Receives the outcome of a Lara search: the error, or the SDK configuration string.
 */
package net.jalvivia.android.lara.core

interface LaraSearchPresenter {

    fun onError(throwable: Throwable)

    fun onSuccess(sdkConfiguration: String)
}
