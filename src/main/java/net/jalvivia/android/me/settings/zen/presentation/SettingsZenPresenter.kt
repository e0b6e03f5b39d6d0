/*
 * Turns the interactor's outcomes into view states and passes them to the injected view callback.
 * The factory wires that callback to a LiveData postValue. An error is logged and then treated the
 * same as hidden, so the fragment never sees a separate error state. The title and description are
 * resource strings chosen by the gender's isFemale flag.
 */
package net.jalvivia.android.me.settings.zen.presentation

import android.content.res.Resources
import net.jalvivia.android.api.xl.models.enums.Gender2
import net.jalvivia.android.me.settings.zen.R
import net.jalvivia.android.me.settings.zen.core.EligibilityPresenter
import net.jalvivia.android.me.settings.zen.core.SettingsEligibilityException
import timber.log.Timber

class SettingsZenPresenter(
    private val view: (SettingsZenViewState) -> Unit,
    private val resources: Resources
) :
    EligibilityPresenter {

    override fun hideZenInfo() {
        view.invoke(SettingsZenViewState.Hidden)
    }

    override fun showError(e: SettingsEligibilityException) {
        // The error is logged first and then the block is hidden.
        Timber.e(e)
        hideZenInfo()
    }

    override fun showZenInfo(kvk: Gender2) {
        view.invoke(SettingsZenViewState.DisplaySettingsZenView(createViewData(kvk)))
    }

    /**
     * isFemale picks both strings. For example, true gives the _f title and _f description, and
     * false gives the _m pair, so the title and description always come from the same variant.
     */
    private fun createViewData(gender: Gender2): SettingsZenViewData {
        val title = if (gender.isFemale) {
            resources.getString(R.string.settings_eligibility_zen_title_f)
        } else {
            resources.getString(R.string.settings_eligibility_zen_title_m)
        }

        val description = if (gender.isFemale) {
            resources.getString(R.string.settings_eligibility_zen_desc_f)
        } else {
            resources.getString(R.string.settings_eligibility_zen_desc_m)
        }

        return SettingsZenViewData(title, description)
    }
}
