/*
 * Screen operations for the loaded nickname, city or an error.
 */
package net.jalvivia.android.account.userinfo.get.presentation

interface GetUserInfoView {

    fun showNickname(nickname: String?)

    fun showError()

    fun showCity(city: String?)

}
