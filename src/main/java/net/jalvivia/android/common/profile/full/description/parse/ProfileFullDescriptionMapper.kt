package net.jalvivia.android.common.profile.full.description.parse

import net.jalvivia.android.api.xl.models.apixl.members.Member

/**
 * Reads a member's announce text and gender for the description block.
 */
interface ProfileFullDescriptionMapper {
    fun toEntity(member: Member): ProfileFullDescriptionEntity
}
