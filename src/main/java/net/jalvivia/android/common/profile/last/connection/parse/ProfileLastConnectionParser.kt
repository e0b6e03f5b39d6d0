/*
 * Reads an API member into the last-connection entity that the formatter takes.
 */
package net.jalvivia.android.common.profile.last.connection.parse

import net.jalvivia.android.api.xl.models.apixl.members.Member

interface ProfileLastConnectionParser {
    fun toEntity(member: Member): ProfileLastConnectionEntity
}
