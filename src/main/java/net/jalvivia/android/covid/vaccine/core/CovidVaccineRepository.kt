/*
 * Answers whether any member is eligible; @Throws makes the Java signature declare
 * CovidVaccineException.
 */
package net.jalvivia.android.covid.vaccine.core

interface CovidVaccineRepository {

    @Throws(CovidVaccineException::class)
    fun hasEligibleMembers(): Boolean

}
