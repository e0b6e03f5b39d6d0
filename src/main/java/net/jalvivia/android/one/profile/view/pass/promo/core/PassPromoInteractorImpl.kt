/*
 * Decides whether the pass promo is shown and hands the outcome to the presenter. It checks the
 * onboarding rule, then the promo rule, then the repository's eligibility. Any PassPromoException
 * from these steps goes to presenter.onError and does not propagate.
 */
package net.jalvivia.android.one.profile.view.pass.promo.core

import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.app.onboarding.OnboardingRule
import net.jalvivia.android.one.profile.view.pass.promo.PassPromoRule

class PassPromoInteractorImpl(
    private val repository: PassPromoRepository,
    private val presenter: PassPromoPresenter,
    private val passPromoRule: PassPromoRule,
    private val onboardingRule: OnboardingRule,
    private val accountGateway: AccountGateway
) : PassPromoInteractor {

    override fun execute() {
        try {
            // Without an account the French variant is shown
            val frenchCountry = accountGateway.getAccount()?.isFrenchCountry() ?: true
            // Short-circuiting means isEligible, which may throw, runs only when onboarding is not
            // due and the promo is due.
            when (onboardingRule.shouldShowSwipeOnboarding() || !passPromoRule.isPromoDue || !repository.isEligible()) {
                true -> presenter.hide()
                false -> presenter.showPromo(frenchCountry)
            }
        } catch (exception: PassPromoException) {
            presenter.onError(exception)
        }
    }

}
