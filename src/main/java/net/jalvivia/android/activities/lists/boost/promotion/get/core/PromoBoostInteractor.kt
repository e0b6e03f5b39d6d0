/*
 * Loads the promo status and reports the outcome through a presenter.
 */
package net.jalvivia.android.activities.lists.boost.promotion.get.core

interface PromoBoostInteractor {
    fun get()
}
