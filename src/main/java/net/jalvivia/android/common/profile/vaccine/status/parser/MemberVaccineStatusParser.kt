package net.jalvivia.android.common.profile.vaccine.status.parser

import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.models.enums.Gender

class MemberVaccineStatusParser : VaccineStatusParser {

    override fun parse(member: Member): VaccineStatusEntity {
        // Only the first vaccine entry is read, so a non-null list is expected to hold at least
        // one entry.
        val vaccineInformationType = member.profile
            ?.currentSituation
            ?.vaccineInformationList
            ?.get(0)
            ?.type
        // The member's own gender identity wins over the profile's. Any unknown or absent value
        // counts as not male.
        val genderIdentity = member.genderIdentity ?: member.profile?.genderIdentity
        val isMale = genderIdentity == Gender.MALE.id
        return VaccineStatusEntity(vaccineInformationType, isMale)
    }
}
