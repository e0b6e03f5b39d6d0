/*
 * Fetches the status synchronously and maps it to one presenter call; a missing status and a
 * declared failure also end in presenter calls rather than return values.
 */
package net.jalvivia.android.activities.lists.boost.promotion.get.core

class PromoBoostInteractorImpl(
    private val repository: PromoRepository,
    private val presenter: PromoPresenter
) : PromoBoostInteractor {

    override fun get() {
        try {
            // also returns the non-null status, so showNoPromo runs only when fetchStatus returns
            // null; only PromoBoostException is caught, and other throwables propagate.
            repository.fetchStatus()?.also {
                render(it)
            } ?: presenter.showNoPromo()
        } catch (apiException: PromoBoostException) {
            presenter.showError(apiException)
        }
    }

    private fun render(status: PromoBoost) {
        when {
            // The order matters: an active boost wins even when unused boosts remain, e.g. active
            // with 2 unused calls showActivated(2).
            status.hasActiveBoost ->
                presenter.showActivated(status.unusedBoostsCount)
            status.unusedBoostsCount > 0 ->
                presenter.showActivatable(status.hasNoPhoto, status.hasNoValidPhoto)
            else ->
                presenter.showPromo(status.hasNoPhoto, status.hasNoValidPhoto)
        }
    }

}
