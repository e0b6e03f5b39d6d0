/*
 * Output port for a promotion load: receives either the fetched list or the failure.
 */
package net.jalvivia.android.discover.promotions.large.core

import net.jalvivia.android.discover.promotions.core.Promotion

interface LargePromotionPresenter {
    fun showPromotions(promotions: List<Promotion>)
    fun showError(throwable: Throwable)
}
