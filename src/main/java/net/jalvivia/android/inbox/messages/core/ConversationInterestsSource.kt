/*
 * Declares fetching referential interest items for a profile; @Throws exposes
 * ConversationException to Java callers.
 */
package net.jalvivia.android.inbox.messages.core

import net.jalvivia.android.api.xl.models.apixl.members.Profile
import net.jalvivia.android.common.reflist.ReferentialItem

interface ConversationInterestsSource {
    @Throws(ConversationException::class)
    fun fetchInterests(profile: Profile): List<ReferentialItem>
}
