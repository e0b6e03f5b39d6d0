/*
 * Contract for turning a Member into a ProfileHeaderEntity.
 */
package net.jalvivia.android.common.profile.full.header.parse

import net.jalvivia.android.api.xl.models.apixl.members.Member

interface ProfileHeaderParser {
    fun parse(member: Member): ProfileHeaderEntity
}
