package net.jalvivia.android.discover.promotions.medium.core

/**
 * Loads the medium promotion; the outcome goes to the presenter.
 */
interface MediumPromotionInteractor {
    fun get()
}
