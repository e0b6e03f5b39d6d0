/*
 * Decides eligibility by fetching members and checking for any covid vaccine profile value whose
 * id is not in idsToIgnore. Network, status and parsing failures all leave as
 * CovidVaccineException.
 */
package net.jalvivia.android.covid.vaccine.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.covid.vaccine.core.CovidVaccineException

class CovidVaccineRepository(
    private val membersService: MembersService,
    private val idsToIgnore: List<Int> = emptyList()
) : net.jalvivia.android.covid.vaccine.core.CovidVaccineRepository {

    override fun hasEligibleMembers(): Boolean {

        val response = try {
            membersService.getMembers()
        }
        catch (e: XlException) {
            throw CovidVaccineException("Network error", e)
        }

        if (!response.isSuccessful) {
            throw CovidVaccineException("Request not successful (${response.code})", response.throwable)
        }

        try {
            // This throw sits inside the try, so callers see it wrapped as the cause of the
            // parsing error.
            val body = response.body ?: throw CovidVaccineException("Body is null", response.throwable)
            with(body) {
                // A missing profile, section or values list becomes empty and yields false; with
                // value ids 3 and 7 and idsToIgnore [3], id 7 remains and the result is true.
                val jsonProfileList = member.profile?.covidVaccine?.values?.filter { jprofile ->
                    !idsToIgnore.contains(jprofile.id)
                }.orEmpty()

                return jsonProfileList.isNotEmpty()
            }
        }
        catch (e: Throwable) {
            throw CovidVaccineException("Parsing error", e)
        }
    }

}
