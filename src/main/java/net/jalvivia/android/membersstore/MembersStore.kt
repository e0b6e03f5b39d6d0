package net.jalvivia.android.membersstore

import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.models.apixl.members.ResultMembers

/**
 * Members of each category, cached in memory with their daily quota.
 */
interface MembersStore {

    @Throws(MembersStoreException::class)
    fun getMember(aboId: String): Member

    /**
     * [memberId], when held, comes first.
     */
    @Throws(MembersStoreException::class)
    fun getMembers(category: MembersCategory, memberId: String?): ResultMembers

    fun clearCategory(category: MembersCategory)

    fun clearAllCaches()

    class MembersStoreException(throwable: Throwable? = null, message: String? = null) : Exception(message, throwable)
}
