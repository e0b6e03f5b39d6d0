/*
 * Contracts of the premium eligibility check: check starts it, the repository returns the Products
 * wrapped in PremiumEligibility, and the presenter shows eligible with a Gender2 value, not
 * eligible, or a SettingsEligibilityException.
 */
package net.jalvivia.android.me.settings.premium.core

import net.jalvivia.android.api.xl.models.enums.Gender2
import net.jalvivia.android.common.eligibility.core.Products

/** Checks whether the premium entry of the settings is offered. */
interface PremiumEligibilityCheck {
    fun check()
}

interface PremiumEligibilityPresenter {
    fun showEligible(kvk: Gender2)
    fun showNotEligible()
    fun showError(e: SettingsEligibilityException)
}

interface PremiumEligibilityRepository {
    fun fetchEligibility(): PremiumEligibility
}

class PremiumEligibility(val eligibility: Products)

class SettingsEligibilityException(message: String, cause: Throwable?) : Exception(message, cause)
