/*
 * Turns eligibility outcomes into PremiumViewState values pushed to the view callback. An eligible
 * result builds a display state with a gender-specific description. A not-eligible result hides
 * the section, and so does an error after it is logged through Timber.
 */
package net.jalvivia.android.me.settings.premium.presentation

import android.content.res.Resources
import net.jalvivia.android.api.xl.models.enums.Gender2
import net.jalvivia.android.me.settings.premium.PremiumStrings
import net.jalvivia.android.me.settings.premium.core.PremiumEligibilityPresenter
import net.jalvivia.android.me.settings.premium.core.SettingsEligibilityException
import timber.log.Timber

class PremiumViewPresenter(
    private val view: (state: PremiumViewState) -> Unit,
    private val resources: Resources
) : PremiumEligibilityPresenter {

    override fun showEligible(kvk: Gender2) {
        view(PremiumViewState.DisplaySettingsPremiumView(buildViewData(kvk)))
    }

    override fun showError(e: SettingsEligibilityException) {
        Timber.e(e)
        showNotEligible()
    }

    override fun showNotEligible() {
        view(PremiumViewState.Hidden)
    }

    private fun buildViewData(gender: Gender2): SettingsPremiumViewData {
        // Only a gender whose isFemale is true gets the female text; every other value gets the
        // male description.
        val label = if (gender.isFemale) {
            resources.getString(PremiumStrings.descriptionFemale)
        } else {
            resources.getString(PremiumStrings.descriptionMale)
        }
        return SettingsPremiumViewData(label)
    }

}
