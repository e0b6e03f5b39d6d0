/*
 * Receives the outcome of a vaccine check: a yes/no eligibility answer or a CovidVaccineException.
 */
package net.jalvivia.android.covid.vaccine.core

interface CovidVaccinePresenter {

    fun onEligibilityResult(isEligible: Boolean)

    fun onError(e: CovidVaccineException)

}
