package net.jalvivia.android.me.settings.zen.core

import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.models.enums.Gender2

/**
 * Reads the user's gender and the eligibility, then tells the presenter to show or hide the zen
 * block. Eligibility errors of the expected type are caught and passed to the presenter, which
 * hides the block.
 */
class SettingsZenInteractor(
    private val presenter: EligibilityPresenter,
    private val repository: EligibilityRepository,
    private val accountGateway: AccountGateway,
) : SettingsZenUseCase {

    override fun loadEligibility() =
        try {
            // A missing account or a null gender falls back to Gender2.NULL.
            val currentUserGender = accountGateway.getAccount()?.gender ?: Gender2.NULL
            val eligibility = repository.getEligibility().eligibility

            // Only the presence of the zen entry matters here; its contents are not read.
            if (eligibility.zen != null) {
                presenter.showZenInfo(currentUserGender)
            } else {
                presenter.hideZenInfo()
            }
        } catch (ex: SettingsEligibilityException) {
            // Only SettingsEligibilityException is caught here. Any other exception propagates out
            // of loadEligibility into the launching coroutine.
            presenter.showError(ex)
        }
}
