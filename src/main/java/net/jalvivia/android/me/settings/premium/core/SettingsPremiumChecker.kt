/*
 * Decides whether the premium settings entry is shown. It reads the account gender (Gender2.NULL
 * when there is no account or gender) and fetches eligibility. A present premium entry leads to
 * showEligible, and anything else leads to showNotEligible. A SettingsEligibilityException goes to
 * showError instead.
 */
package net.jalvivia.android.me.settings.premium.core

import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.models.enums.Gender2

class SettingsPremiumChecker(
    private val presenter: PremiumEligibilityPresenter,
    private val repository: PremiumEligibilityRepository,
    private val accountGateway: AccountGateway,
) : PremiumEligibilityCheck {

    override fun check() {
        try {
            val gender = accountGateway.getAccount()?.gender ?: Gender2.NULL
            val eligibility = repository.fetchEligibility()
            if (eligibility.eligibility.premium != null) {
                presenter.showEligible(gender)
            } else {
                presenter.showNotEligible()
            }
        } catch (e: SettingsEligibilityException) {
            presenter.showError(e)
        }
    }

}
