package net.jalvivia.android.member.store

import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItem

/**
 * The member's search criteria as edited in the app.
 */
interface MemberStore {
    fun getSearchItem(key: String): JsonMutableProfileItem?
}
