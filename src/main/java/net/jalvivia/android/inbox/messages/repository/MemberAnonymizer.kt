/*
 * Builds a new Picture for each original, in which every link, whatever its format, points to the
 * blurred thumbnail, and replaces the nickname with a localized string resource. All other member
 * fields pass through copy unchanged, and a null picture list stays null.
 */
package net.jalvivia.android.inbox.messages.repository

import android.content.res.Resources
import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.models.apixl.pictures.Link
import net.jalvivia.android.api.xl.models.apixl.pictures.Picture
import net.jalvivia.android.inbox.conversation.ConversationStrings

/**
 * Returns a copy of the member with blurred pictures and a generic pseudo.
 */
class MemberAnonymizer(private val resources: Resources): Anonymizer {

    override fun anonymize(member: Member):Member {
        return member.copy(pictures = member.pictures?.map {
            // Only id, type, creationDate, links, isMain and isValid are carried over; other
            // Picture fields keep the defaults of a fresh Picture().
            Picture().also { picture ->
                picture.id = it.id
                picture.type = it.type
                picture.creationDate = it.creationDate
                picture.links = run {
                    // For example, links {small: A, thumbBlurredFormat: B} become {small: B,
                    // thumbBlurredFormat: B}. With no blurred entry, every key maps to an empty
                    // Link().
                    val bluredLink: Link = it.links[Picture.thumbBlurredFormat.format] ?: Link()
                    mutableMapOf<String, Link>().apply {
                        it.links.entries.associate { it.key to bluredLink }.toMap(this)
                    }
                }
                picture.isMain = it.isMain
                picture.isValid = it.isValid
            }
        },
        nickname = resources.getString(ConversationStrings.anonymizedPseudo))
    }
}
