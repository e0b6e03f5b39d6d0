/*
 * Either no data yet, or a loaded flag read through vaccinated().
 */
package net.jalvivia.android.covid.vaccine

sealed class CovidVaccineState {

    object Empty : CovidVaccineState()

    class Loaded(private val hasVaccineStatus: Boolean) : CovidVaccineState() {
        fun vaccinated(): Boolean = hasVaccineStatus
    }

}
