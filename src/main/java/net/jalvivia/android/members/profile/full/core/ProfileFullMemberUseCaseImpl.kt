/*
 * Loads one member's full profile and passes it to the presenter. Only active members get the
 * presentation that includes eligibility products, and profile failures go to the error view.
 */
package net.jalvivia.android.members.profile.full.core

import net.jalvivia.android.profile.core.ProfileEligibilityRepository

class ProfileFullMemberUseCaseImpl(
    private val presenter: ProfileFullMemberPresenter,
    private val repository: ProfileFullMemberGateway,
    private val profileEligibilityRepository: ProfileEligibilityRepository
): ProfileFullMemberUseCase {

    override fun load(aboId: String) {
        try {

            val fullMember = repository.fetchProfile(aboId)
            // Runs only after fetchProfile succeeds. If either call throws, no presentMember
            // variant runs.
            val products = profileEligibilityRepository.products()
            // Null, DISABLED and SUSPENDED statuses all take the plain path.
            if (fullMember.profileStatus != ProfileStatus.ACTIVE) {
                presenter.presentMember(fullMember)
            } else {
                presenter.presentMemberWithEligibility(fullMember, products)
            }
        }
        catch (fullMemberException: ProfileFullMemberException) {
            presenter.showError(fullMemberException)
        }
    }

}
