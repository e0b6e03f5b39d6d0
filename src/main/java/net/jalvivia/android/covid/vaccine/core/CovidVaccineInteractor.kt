/*
 * Starts a vaccine status check; it returns Unit, so it hands back no result itself.
 */
package net.jalvivia.android.covid.vaccine.core

interface CovidVaccineInteractor {

    fun checkStatus()

}
