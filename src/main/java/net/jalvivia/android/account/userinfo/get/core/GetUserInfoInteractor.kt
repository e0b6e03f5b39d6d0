/*
 * Loads the account and shows its nickname, then looks up its place id and shows the city name;
 * repository failures go to onError.
 */
package net.jalvivia.android.account.userinfo.get.core

import net.jalvivia.android.account.userinfo.get.core.GetUserInfoAccountRepository.GetUserInfoAccountException
import net.jalvivia.android.account.userinfo.get.core.GetUserInfoAccountRepository.GetUserPlaceException

class GetUserInfoInteractor(
    private val presenter: GetUserInfoPresenter,
    private val repository: GetUserInfoAccountRepository
) : GetUserInfoUseCase {

    override fun loadUserInfo() {
        try {
            repository.getUserInfoAccount().also { userInfoAccount ->
                presenter.showNickname(userInfoAccount.nickname)
                // This runs after the nickname is shown, so a failed place lookup leaves the
                // nickname displayed before the error is reported, and a missing place or city
                // shows null.
                presenter.showCity(repository.getPlace(userInfoAccount.placeId).place?.city?.name)
            }
        } catch (cause: GetUserInfoAccountException) {
            presenter.onError(cause)
        } catch (cause: GetUserPlaceException) {
            presenter.onError(cause)
        }
    }

}
