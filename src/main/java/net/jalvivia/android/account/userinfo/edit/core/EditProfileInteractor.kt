/*
 * Checks whether a profile edit changes anything, turns a changed city name into a numeric place
 * id through the repository, and writes nickname and place id in one update. It reports the result
 * to the presenter, with one callback per call unless an uncaught exception escapes.
 */
package net.jalvivia.android.account.userinfo.edit.core

import timber.log.Timber

class EditProfileInteractor(
    private val presenter: EditProfilePresenter,
    private val repository: EditProfileRepository
) : EditProfileUseCase {

    override fun editProfile(oldNickname: String?, newNickname: String, oldCity: String, newCity: String, latitude: Double?, longitude: Double?) {
        try {
            // A city whose lookup fails counts as unchanged here: with the same nickname and a new
            // city "Lion" for which no place is found, onNoChange is reported.
            if (getChangedNickname(oldNickname, newNickname) == null && getCityCode(oldCity, newCity, latitude, longitude) == null) {
                presenter.onNoChange()
                return
            }
            // A null argument means that field is left as it is, so a changed nickname with an
            // unresolved city sends (nickname, null).
            repository.updateUserInfo(getChangedNickname(oldNickname, newNickname), getCityCode(oldCity, newCity, latitude, longitude))
            presenter.onProfileSaved()
        } catch (cause: EditProfileRepository.EditProfileException) {
            presenter.onError(cause)
        } catch (cause: EditProfileRepository.UserInfoInvalidNicknameException) {
            presenter.onInvalidNickname(cause)
        }
    }

    private fun getCityCode(oldCity: String, newCity: String, latitude: Double?, longitude: Double?): Int? {
        if (oldCity == newCity) {
            return null
        }
        try {
            return repository.getAlgoliaPlace(newCity, latitude, longitude).places?.firstOrNull()?.id?.toInt()
        } catch (cause: EditProfileRepository.EditProfileAlgoliaPlaceConversionException) {
            Timber.tag("EditProfile").v(cause, "Cannot get city code from: $newCity")
        }
        return null
    }

    private fun getChangedNickname(oldNickname: String?, newNickname: String): String? {
        return if (oldNickname != newNickname) newNickname else null
    }

}
