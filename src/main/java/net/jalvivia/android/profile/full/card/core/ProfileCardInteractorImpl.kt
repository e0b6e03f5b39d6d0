/*
 * Loads one profile from the repository and routes it to one of three presenter callbacks. A
 * ProfileCardException thrown anywhere in the try block, including inside a presenter call, ends
 * in onError, while other exceptions propagate to the caller.
 */
package net.jalvivia.android.profile.full.card.core

import net.jalvivia.android.profile.core.ProfileEligibilityRepository

class ProfileCardInteractorImpl(
    private val presenter: ProfileCardPresenter,
    private val repository: ProfileCardRepository,
    private val profileEligibilityRepository: ProfileEligibilityRepository
) : ProfileCardInteractor {

    override fun openProfile(aboId: String) {
        try {
            with(repository.getProfile(aboId)) {
                // profileStatus is nullable, so a null status takes the else branch just as any
                // status other than ACTIVE does.
                when (profileStatus) {
                    AccountStatus.ACTIVE -> {
                        presenter.onEligibleProfile(
                            member = this,
                            products = profileEligibilityRepository.products()
                        )
                    }
                    else -> presenter.onInactiveProfile(member = this)
                }
            }
        } catch (exception: ProfileCardException) {
            presenter.onError(
                throwable = exception
            )
        }
    }

}
