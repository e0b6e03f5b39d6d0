/*
 * Receives the loaded nickname and city, each possibly null, or the failure cause.
 */
package net.jalvivia.android.account.userinfo.get.core

interface GetUserInfoPresenter {
    fun onError(cause: Throwable)
    fun showNickname(nickname: String?)
    fun showCity(city: String?)
}
