/*
 * Reads a thematic announce by integer id, possibly getting null, and writes one; a write may
 * throw MemberMeStoreException.
 */
package net.jalvivia.android.member.store

import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableThematicAnnounce

interface ThematicAnnounceStore {

    fun getThematicAnnounce(announceId: Int): JsonMutableThematicAnnounce?

    @Throws(MemberMeStoreException::class)
    fun setThematicAnnounce(thematicAnnounce: JsonMutableThematicAnnounce)
}
