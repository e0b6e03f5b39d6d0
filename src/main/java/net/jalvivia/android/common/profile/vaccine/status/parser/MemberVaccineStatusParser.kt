package net.jalvivia.android.common.profile.vaccine.status.parser

import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.models.enums.Gender

class MemberVaccineStatusParser : VaccineStatusParser {

    override fun parse(member: Member): VaccineStatusEntity {
        // Only the first vaccine entry is read; an empty list yields no vaccine type.
        val vaccineInformationType = member.profile
            ?.covidVaccine
            ?.values
            ?.firstOrNull()
            ?.id
        // Any unknown or absent gender counts as not male.
        val isMale = member.gender == Gender.MALE.value
        return VaccineStatusEntity(vaccineInformationType, isMale)
    }
}
