/*
 * Holds a displayed date that can be read and written, as a nullable Long.
 */
package net.jalvivia.android.covid.vaccine.layer

interface CovidVaccineDisplayDateStore {

    var displayedDate: Long?

}
