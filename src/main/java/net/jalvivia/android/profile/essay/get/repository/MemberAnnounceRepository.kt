/*
 * Reads the member's announce text, taking the stored value first and asking the members service
 * only when the store holds null.
 */
package net.jalvivia.android.profile.essay.get.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.member.store.MemberAnnounceStore
import net.jalvivia.android.profile.essay.get.core.GetAnnounceRepository
import timber.log.Timber

class MemberAnnounceRepository(
    private val store: MemberAnnounceStore,
    private val membersService: MembersService
) : GetAnnounceRepository {

    private fun fetchAnnounce(): String? {
        return try {
            // Any null link in the response chain gives null, and an XlException is logged and
            // also gives null.
            membersService.getMembers().body?.member?.announce?.text
        } catch (e: XlException) {
            Timber.e(e)
            null
        }
    }

    override fun get(): String? = store.announce ?: fetchAnnounce()

}
