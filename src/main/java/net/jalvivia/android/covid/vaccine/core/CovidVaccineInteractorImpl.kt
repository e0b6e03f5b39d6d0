/*
 * Runs one eligibility lookup per checkStatus call and hands either the result or a
 * CovidVaccineException to the presenter, while any other exception propagates to the caller.
 */
package net.jalvivia.android.covid.vaccine.core

internal class CovidVaccineInteractorImpl(
    private val repository: CovidVaccineRepository,
    private val presenter: CovidVaccinePresenter
) : CovidVaccineInteractor {

    override fun checkStatus() {
        try {
            val result = repository.hasEligibleMembers()
            presenter.onEligibilityResult(result)
        } catch (e: CovidVaccineException) {
            presenter.onError(e)
        }
    }
}
