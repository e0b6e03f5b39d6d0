/*
 * Exception that the vaccine repository declares and presenter.onError receives.
 */
package net.jalvivia.android.covid.vaccine.core

class CovidVaccineException(message: String, cause: Throwable?) : Exception(message, cause)
