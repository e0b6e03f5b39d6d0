/*
 * Wires the vaccine feature together by building a repository over the members service and ignored
 * ids, plus a presenter whose view callback pushes each new state into the LiveData exposed as
 * state. The interactor is built once, at construction, and shares that LiveData with its
 * presenter.
 */
package net.jalvivia.android.covid.vaccine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.covid.vaccine.core.CovidVaccineInteractor
import net.jalvivia.android.covid.vaccine.core.CovidVaccineInteractorImpl
import net.jalvivia.android.covid.vaccine.presentation.CovidVaccinePresenter
import net.jalvivia.android.covid.vaccine.repository.CovidVaccineRepository

class CovidVaccineModule(
    private val membersService: MembersService,
    private val idsToIgnore: List<Int> = emptyList()
) {
    private val mutableState = MutableLiveData<CovidVaccineState>()
    val state: LiveData<CovidVaccineState> = mutableState
    val interactor = createInteractor()

    private fun createInteractor(): CovidVaccineInteractor {
        return CovidVaccineInteractorImpl(
            repository = CovidVaccineRepository(membersService, idsToIgnore),
            presenter = CovidVaccinePresenter(view = { newState: CovidVaccineState ->
                mutableState.postValue(newState)
            })
        )
    }
}
