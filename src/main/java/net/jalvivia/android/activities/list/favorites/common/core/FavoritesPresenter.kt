/*
 * Receives the loader's outcome: a member list, a capped list with counter, an empty state, a
 * promo offer, or an error.
 */
package net.jalvivia.android.activities.list.favorites.common.core

import net.jalvivia.android.activities.lists.boost.promotion.get.core.PromoBoostStatus
import net.jalvivia.android.members.list.common.core.MemberList

interface FavoritesPresenter {

    fun showFavorites(memberList: MemberList, counter: Int, canUpdateSubscription: Boolean)

    fun showEmptyState(displayResetFilters: Boolean)

    fun showPromoBoost(promoBoostStatus: PromoBoostStatus)

    fun presentError(t: Throwable? = null)

    fun showMembers(memberList: MemberList)
}
