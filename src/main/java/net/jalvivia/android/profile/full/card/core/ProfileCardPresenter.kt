/*
 * Receives a profile load's outcome: an eligible member with nullable products, an inactive
 * member, or an error.
 */
package net.jalvivia.android.profile.full.card.core

import net.jalvivia.android.common.eligibility.core.Products

interface ProfileCardPresenter {

    fun onEligibleProfile(member: ProfileCardMember, products: Products?)

    fun onInactiveProfile(member: ProfileCardMember)

    fun onError(throwable: Throwable)

}
