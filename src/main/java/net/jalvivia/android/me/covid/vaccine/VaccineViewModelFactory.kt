/*
 * Builds the CovidVaccineViewModel for the vaccine fragment, wiring in the IO context from the
 * executor factory and the interactor and state held by the covid vaccine module.
 */
package net.jalvivia.android.me.covid.vaccine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.covid.vaccine.CovidVaccineModule
import net.jalvivia.android.covid.vaccine.CovidVaccineViewModel
import net.jalvivia.android.executor.ExecutorFactory

class VaccineViewModelFactory(
    private val executorFactory: ExecutorFactory,
    private val covidVaccineModule: CovidVaccineModule
) :ViewModelProvider.Factory {

    fun createViewModel(): CovidVaccineViewModel {
        return CovidVaccineViewModel(
            executorFactory.ioContext,
            covidVaccineModule.interactor,
            covidVaccineModule.state
        )
    }

    /**
     * Only CovidVaccineViewModel is supported, and any other class throws
     * IllegalArgumentException. The unchecked cast depends on that exact class match.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        CovidVaccineViewModel::class.java -> createViewModel() as T
        else -> throw IllegalArgumentException("cannot build $modelClass")
    }

}
