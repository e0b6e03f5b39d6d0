/*
 * Extracts a member's thematic announces into entities. A missing parse result is treated as an
 * empty list, and announces whose value is null or empty are dropped.
 */
package net.jalvivia.android.common.profile.thematic.announce.parse

import net.jalvivia.android.api.xl.models.apixl.members.JsonThematicAnnounce
import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.parser.createParser

class ThematicAnnounceParser : ThematicAnnounceSource {
    override fun parse(member: Member): ThematicAnnouncesEntity {
        val announcesJson: List<JsonThematicAnnounce> = createParser("thematic_announces", member.thematicAnnounces)
            .value ?: listOf()
        // Announces without a value are skipped
        val thematicAnnounces = announcesJson.filter { !it.value.isNullOrEmpty() }
            .map { ThematicAnnounceEntity(it.type, it.value ?: "") }
        // Types are passed through unchecked here, and the formatter throws for any type outside 1
        // to 5.
        return ThematicAnnouncesEntity(thematicAnnounces)
    }
}
