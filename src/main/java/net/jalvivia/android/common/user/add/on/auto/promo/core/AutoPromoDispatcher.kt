/*
 * Runs one promo pass: fetches add-ons from the repository, lets the rule pick one, and hands it
 * to the presenter. A null pick or an AutoPromoException both end in onError.
 */
package net.jalvivia.android.common.user.add.on.auto.promo.core

class AutoPromoDispatcher(
        private val rule: AutoPromoRule,
        private val repository: AutoPromoRepository,
        private val presenter: AutoPromoPresenter
) : AutoPromoTrigger {

    override fun run() {
        try {
            val promotions = repository.fetchAddOns()
            val promotion = rule.pickAddOn(promotions)
            if (promotion == null) presenter.onError(null) else presenter.showPromotion(promotion)
        } catch (ex: AutoPromoException) {
            presenter.onError(ex)
        }

    }
}
