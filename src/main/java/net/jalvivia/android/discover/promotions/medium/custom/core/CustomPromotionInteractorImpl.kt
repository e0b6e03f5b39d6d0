/*
 * Loads a custom promotion from the repository and reports the outcome through at most one
 * presenter callback per get call.
 */
package net.jalvivia.android.discover.promotions.medium.custom.core

class CustomPromotionInteractorImpl(
    private val repository: CustomPromotionRepository,
    private val presenter: CustomPromotionPresenter
) : CustomPromotionInteractor {

    override fun get() {
        try {
            when (val promotion = repository.get()) {
                null -> presenter.onEmpty()
                else -> presenter.onPromotion(promotion)
            }
        } catch (e: CustomPromotionException) {
            // Only CustomPromotionException is caught; any other exception leaves get with no
            // callback at all.
            presenter.onError(e)
        }
    }

}
