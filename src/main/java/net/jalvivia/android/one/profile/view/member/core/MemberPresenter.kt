package net.jalvivia.android.one.profile.view.member.core

import net.jalvivia.android.common.eligibility.core.Products

/** Outcomes of MemberInteractor: an inactive member, an active one with the offer, or a failure. */
interface MemberPresenter {
    fun onError(throwable: Throwable)
    fun showMember(member: OneProfileViewMember)
    fun showMemberWithOffer(member: OneProfileViewMember, offer: Products?)
}
