package net.jalvivia.android.member.store

import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItem

/**
 * The member's own profile as edited in the app; each write is sent with PUT /members/me.
 */
interface MemberMeStore : MemberStoreObservable, MemberAnnounceStore, ThematicAnnounceStore, MemberStore {

    fun findProfileItem(key: String): JsonMutableProfileItem?

    /** The search criteria are the additional profile items. */
    override fun getSearchItem(key: String): JsonMutableProfileItem? = findProfileItem(key)

    fun getProfileItem(key: String): JsonMutableProfileItem?

    @Throws(MemberMeStoreException::class)
    fun putProfileItem(key: String, profileItem: JsonMutableProfileItem)

    @Throws(MemberMeStoreException::class)
    fun putAdditionalProfileItem(key: String, profileItem: JsonMutableProfileItem)
}
