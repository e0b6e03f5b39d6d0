package net.jalvivia.android.covid.vaccine.presentation

import net.jalvivia.android.covid.vaccine.CovidVaccineState
import net.jalvivia.android.covid.vaccine.CovidVaccineState.CovidVaccineStateEmpty
import net.jalvivia.android.covid.vaccine.CovidVaccineState.CovidVaccineStateLoaded
import net.jalvivia.android.covid.vaccine.core.CorePresenter
import net.jalvivia.android.covid.vaccine.core.CovidVaccineException
import timber.log.Timber

class CovidVaccinePresenter(
    private val view: (CovidVaccineState) -> Unit
) : CorePresenter {

    override fun onEligibilityResult(isEligible: Boolean) {
        view.invoke(CovidVaccineStateLoaded(isEligible))
    }

    /**
     * Every failure gives the view CovidVaccineStateEmpty, the same state whatever the cause. The
     * exception itself goes only to Timber.
     */
    override fun onError(e: CovidVaccineException) {
        Timber.u(e)
        view.invoke(CovidVaccineStateEmpty)
    }
}
