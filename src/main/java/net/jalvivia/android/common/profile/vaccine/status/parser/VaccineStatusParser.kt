package net.jalvivia.android.common.profile.vaccine.status.parser

import net.jalvivia.android.api.xl.models.apixl.members.Member

/**
 * Reads a member's vaccine status.
 */
interface VaccineStatusParser {
    fun parse(member: Member): VaccineStatusEntity
}
