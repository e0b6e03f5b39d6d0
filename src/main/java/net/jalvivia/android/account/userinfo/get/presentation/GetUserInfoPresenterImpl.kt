/*
 * Passes nickname and city straight to the view; on failure it logs the cause at verbose level
 * under the AccountUserInfo tag, then shows an error.
 */
package net.jalvivia.android.account.userinfo.get.presentation

import net.jalvivia.android.account.userinfo.get.core.GetUserInfoPresenter
import timber.log.Timber

class GetUserInfoPresenterImpl(private val view: GetUserInfoView) : GetUserInfoPresenter {

    override fun onError(cause: Throwable) {
        Timber.tag("AccountUserInfo").v(cause, "Cannot get info for user")
        view.showError()
    }

    override fun showNickname(nickname: String?) {
        view.showNickname(nickname)
    }

    override fun showCity(city: String?) {
        view.showCity(city)
    }
}
