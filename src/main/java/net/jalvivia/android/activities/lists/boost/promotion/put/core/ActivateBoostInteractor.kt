/*
 * Runs one boost activation and reports it to the presenter: success only after the repository
 * call returns, error when it throws ActivateBoostException.
 */
package net.jalvivia.android.activities.lists.boost.promotion.put.core

class ActivateBoostInteractor(
    private val activateBoostRepository: ActivateBoostRepository,
    private val presenter: ActivateBoostPresenter
) : ActivateBoostUseCase {
    override fun activate() {
        // Only ActivateBoostException is caught, so any other throwable reaches the caller.
        try {
            activateBoostRepository.activateBoost()
            presenter.onSuccess()
        } catch (e: ActivateBoostException) {
            presenter.onError(e)
        }
    }
}
