/*
 * Display callbacks the interactor chooses between: a member list, an empty state, nothing, a
 * payment-gated list with a visit count, or a boost offer.
 */
package net.jalvivia.android.activities.list.visits.received.core

import net.jalvivia.android.activities.lists.boost.promotion.get.core.PromoBoostStatus
import net.jalvivia.android.members.list.common.core.MemberList

interface ReceivedVisitsView {

    fun showList(memberList: MemberList)

    fun showEmpty(isEligible: Boolean)

    fun showNothing()

    fun showPaymentWithList(memberList: MemberList, count: Int)

    fun showEmptyWithBoost(promoBoost: PromoBoostStatus)

}
