/*
 * Turns a member's answers into an EditProfileRefList, restricted to the keys of the two given
 * referential list maps.
 */
package net.jalvivia.android.app.parse

import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.models.referentiallists.JsonProfileItem

interface EditProfileRefListParser {
    fun parse(
        member: Member,
        referentialListsProfile: Map<String, JsonProfileItem>,
        referentialListsSearch: Map<String, JsonProfileItem>
    ): EditProfileRefList
}
