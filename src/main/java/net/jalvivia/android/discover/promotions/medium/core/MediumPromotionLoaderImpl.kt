/*
 * Loads a medium promotion per get call: a non-null result goes to onPromotion, null goes to
 * onLoading, and MediumPromotionException goes to onError.
 */
package net.jalvivia.android.discover.promotions.medium.core

class MediumPromotionLoaderImpl(
    private val repository: MediumPromotionRepository,
    private val presenter: MediumPromotionPresenter
) : MediumPromotionInteractor {

    override fun get() {
        try {
            repository.get()?.also { presenter.onPromotion(it) } ?: presenter.onLoading()
        } catch (exception: MediumPromotionException) {
            presenter.onError(exception)
        }
    }
}
