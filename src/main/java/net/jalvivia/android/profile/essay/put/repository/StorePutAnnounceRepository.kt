/*
 * Saves a normalized announce to the member store only, with no remote call or feature flag. A
 * store exception is rethrown as PutAnnounceException so the interactor can show an error state.
 */
package net.jalvivia.android.profile.essay.put.repository

import net.jalvivia.android.member.store.MemberAnnounceStore
import net.jalvivia.android.member.store.MemberMeStoreException
import net.jalvivia.android.profile.essay.put.core.AnnounceRepository
import net.jalvivia.android.profile.essay.put.core.PutAnnounceException
import net.jalvivia.android.string.InputTextCleaner

class StorePutAnnounceRepository(
    private val store: MemberAnnounceStore,
    private val inputTextCleaner: InputTextCleaner
) : AnnounceRepository {

    override fun put(announce: String) {
        try {
            store.setAnnounce(inputTextCleaner.normalize(announce))
        } catch (ex: MemberMeStoreException) {
            throw PutAnnounceException(cause = ex)
        }
    }

}
