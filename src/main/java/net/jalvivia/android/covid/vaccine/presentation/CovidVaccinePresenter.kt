/*
 * Adapts core eligibility callbacks into CovidVaccineState values for the view function: a result
 * becomes Loaded, and any CovidVaccineException is logged through Timber and becomes Empty.
 */
package net.jalvivia.android.covid.vaccine.presentation

import net.jalvivia.android.covid.vaccine.CovidVaccineState
import net.jalvivia.android.covid.vaccine.core.CovidVaccineException
import timber.log.Timber

class CovidVaccinePresenter(
    private val view: (CovidVaccineState) -> Unit
) : net.jalvivia.android.covid.vaccine.core.CovidVaccinePresenter {

    override fun onEligibilityResult(isEligible: Boolean) {
        view.invoke(CovidVaccineState.Loaded(isEligible))
    }

    override fun onError(e: CovidVaccineException) {
        Timber.e(e)
        view.invoke(CovidVaccineState.Empty)
    }
}
