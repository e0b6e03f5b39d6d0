/*
 * Loads one member and routes either the result or the failure to the presenter.
 */
package net.jalvivia.android.one.profile.view.member.core

import net.jalvivia.android.one.profile.view.member.repository.MemberRepository
import net.jalvivia.android.profile.core.ProfileEligibilityRepository

class MemberInteractorImpl(
    private val presenter: MemberPresenter,
    private val repository: MemberRepository,
    private val profileEligibilityRepository: ProfileEligibilityRepository
) : MemberInteractor {

    override fun loadMember(aboId: String) {
        try {
            val member = repository.getMember(aboId)

            // A null status also differs from ACTIVE, so only active members trigger the products
            // lookup and the offer variant.
            if (member.profileStatus != MemberStatus.ACTIVE) {
                presenter.showMember(member)
            } else {
                presenter.showMemberWithOffer(member, profileEligibilityRepository.products())
            }
        } catch (e: OneProfileViewMemberException) {
            presenter.onError(e)
        }
    }
}
