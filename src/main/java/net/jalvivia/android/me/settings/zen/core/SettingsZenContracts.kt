/*
 * Contracts of the zen settings option: a use case that loads eligibility, a repository returning
 * it wrapped in SettingsEligibilityResult, and a presenter that shows or hides the zen info or
 * reports a SettingsEligibilityException.
 */
package net.jalvivia.android.me.settings.zen.core

import net.jalvivia.android.api.xl.models.enums.Gender2
import net.jalvivia.android.common.eligibility.core.Products

/** Loads whether the zen option is offered in the settings. */
interface SettingsZenUseCase {
    fun loadEligibility()
}

interface EligibilityPresenter {
    fun showZenInfo(kvk: Gender2)
    fun hideZenInfo()
    fun showError(e: SettingsEligibilityException)
}

interface EligibilityRepository {
    fun getEligibility(): SettingsEligibilityResult
}

class SettingsEligibilityResult(val eligibility: Products)

class SettingsEligibilityException(message: String, cause: Throwable?) : Exception(message, cause)
