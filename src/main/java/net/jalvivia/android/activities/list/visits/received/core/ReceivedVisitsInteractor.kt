/*
 * Decides which received-visits screen to show by reading the member list once and making exactly
 * one presenter call per get(). Lists that require payment are cut to their first members and
 * shown with a visit count. Free lists are shown as they are, and a failed load shows nothing. An
 * empty free list falls through to an eligibility check and an optional promo boost offer.
 */
package net.jalvivia.android.activities.list.visits.received.core

import net.jalvivia.android.activities.lists.boost.promotion.get.core.PromoBoostException
import net.jalvivia.android.activities.lists.boost.promotion.get.core.PromoRepository
import net.jalvivia.android.members.list.common.core.CounterRepository
import net.jalvivia.remoteconfig.RemoteConfig

class ReceivedVisitsInteractor(
    private val repository: ReceivedVisitsRepository,
    private val presenter: ReceivedVisitsView,
    private val counterRepository: CounterRepository,
    private val promoBoostRepository: PromoRepository,
    private val eligibilityRepository: EligibilityRepository,
    private val remoteConfig: RemoteConfig
) : VisitsUseCase {

    companion object {
        /**
         * Upper bound on members passed to the payment screen, so a list of 25 is shown as its
         * first 10.
         */
        private const val MAX_ITEMS = 10
    }

    // The promo boost is only looked up when its feature flag is on; a failed lookup counts as no promo.
    private fun findPromoBoost() =
        if (remoteConfig.forNamespace("feature-flip").getBoolean("promo_boost_lists") == true) {
            try {
                promoBoostRepository.fetchStatus()
            } catch (error: PromoBoostException) {
                null
            }
        } else {
            null
        }

    /**
     * Eligible users get the plain empty state flagged true. Otherwise a promo offer appears only
     * when a promo was found and has no active boost, and in every other case the empty state is
     * flagged false.
     */
    private fun updateEmptyState() {
        val promoBoost = findPromoBoost()
        val isEligible = eligibilityRepository.isEligible()
        if (isEligible) {
            presenter.showEmpty(true)
        } else {
            if (promoBoost != null && !promoBoost.hasActiveBoost)
                presenter.showEmptyWithBoost(promoBoost)
            else
                presenter.showEmpty(false)
        }
    }

    override fun get() {
        val originalMemberList = repository.get()
        if (originalMemberList.shouldUserPay) {
            if (originalMemberList.members.isEmpty()) {
                presenter.showEmpty(true)
            } else {
                val intentionList = originalMemberList.copy(
                    members = originalMemberList.members.take(MAX_ITEMS)
                )
                // A null count from the counter repository is shown as 0.
                presenter.showPaymentWithList(intentionList, counterRepository.count() ?: 0)
            }
        } else {
            if (originalMemberList.members.isNotEmpty()) {
                presenter.showList(originalMemberList)
            } else if (originalMemberList.hasFailed) {
                presenter.showNothing()
            } else {
                updateEmptyState()
            }
        }
    }

}
