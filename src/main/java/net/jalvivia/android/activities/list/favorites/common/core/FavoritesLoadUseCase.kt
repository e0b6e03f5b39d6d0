/*
 * Loads the favorites list and picks what the presenter shows. A failed load shows up to ten
 * members or an empty state, and a non-empty list is shown as is. An empty list goes to
 * presentState, where eligibility and then a flag-gated promo-boost status choose between the
 * empty state and a promo offer.
 */
package net.jalvivia.android.activities.list.favorites.common.core

import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.activities.lists.boost.promotion.get.core.PromoBoostException
import net.jalvivia.android.activities.lists.boost.promotion.get.core.PromoRepository
import net.jalvivia.android.members.list.common.core.CounterRepository
import net.jalvivia.remoteconfig.RemoteConfig

class FavoritesLoadUseCase(
    private val repository: FavoritesMembersSource,
    private val presenter: FavoritesPresenter,
    private val counterRepository: CounterRepository,
    private val promoBoostRepository: PromoRepository,
    private val eligibilityRepository: EligibilityChecker,
    private val accountGateway: AccountGateway,
    private val remoteConfig: RemoteConfig
) : FavoritesLoader {
    /**
     * Returns null when the flag is off or missing, or when the fetch throws PromoBoostException,
     * so callers treat all three cases alike.
     */
    private fun loadPromoBoostStatus() =
        if (remoteConfig.forNamespace(FEATURE_FLIP).getBoolean(PROMO_BOOST_LISTS) == true) {
            try {
                promoBoostRepository.fetchStatus()
            } catch (e: PromoBoostException) {
                null
            }
        } else {
            null
        }

    private fun presentState() {
        val promoBoostStatus = loadPromoBoostStatus()

        when {
            // Eligibility wins over the promo: an eligible user sees the empty state with filter
            // reset even if an offer exists.
            eligibilityRepository.isEligible() -> presenter.showEmptyState(true)

            // Has no active boost, so we show promo offer
            promoBoostStatus?.hasActiveBoost == false -> presenter.showPromoBoost(promoBoostStatus)

            // No promo offer to show, we show the empty state
            else -> presenter.showEmptyState(false)
        }
    }

    override fun get() {
        try {
            // A missing account or kvk makes requireNotNull throw IllegalArgumentException, which
            // the catch below sends to presentError.
            val credits = requireNotNull(accountGateway.getAccount()?.kvk) { "kvk cannot be null" }

            val members = repository.get()
            // After a failed load, 25 members, for example, are cut to the first 10; a null
            // counter shows as 0 and an unknown gender counts as not male.
            if (members.hasFailed) {
                when {
                    members.members.isEmpty() -> presenter.showEmptyState(true)

                    else -> presenter.showFavorites(
                        members.copy(members = members.members.take(10)),
                        counterRepository.count() ?: 0,
                        accountGateway.getAccount()?.isMale == true,
                    )
                }
            } else {
                when {
                    members.members.isNotEmpty() -> presenter.showMembers(members)

                    members.listComplete -> presentState()

                    else -> presentState()
                }
            }
        } catch (e: IllegalArgumentException) {
            presenter.presentError(t = e)
        }
    }

    private companion object {
        const val FEATURE_FLIP = "feature-flip"
        const val PROMO_BOOST_LISTS = "promo_boost_lists"
    }
}
