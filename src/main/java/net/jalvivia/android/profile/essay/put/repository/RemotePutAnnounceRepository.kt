/*
 * Saves a normalized announce to the member store. When the remote feature flag is on, it also
 * tells the account service that profile capture is complete. Store and service failures are both
 * rethrown as PutAnnounceException, the one type the interactor turns into an error state.
 */
package net.jalvivia.android.profile.essay.put.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.member.store.MemberAnnounceStore
import net.jalvivia.android.member.store.MemberMeStoreException
import net.jalvivia.android.profile.essay.put.core.AnnounceRepository
import net.jalvivia.android.profile.essay.put.core.PutAnnounceException
import net.jalvivia.android.string.InputTextCleaner
import net.jalvivia.remoteconfig.RemoteConfig

class RemotePutAnnounceRepository(
    private val store: MemberAnnounceStore,
    private val inputTextCleaner: InputTextCleaner,
    private val accountService: AccountService,
    private val remoteConfig: RemoteConfig
) : AnnounceRepository {

    override fun put(announce: String) {
        try {
            // The store write comes first, so if completeProfileCapture then throws, the new text
            // has already been passed to the store although the caller sees an error.
            store.setAnnounce(inputTextCleaner.normalize(announce))
            // The stored flag may be null, a Boolean or its text; only true makes the call.
            if (remoteConfig.forNamespace("feature-flip").getBoolean("pc_mandatory") == true) {
                accountService.completeProfileCapture()
            }
        } catch (ex: MemberMeStoreException) {
            throw PutAnnounceException(cause = ex)
        } catch (ex: XlException) {
            throw PutAnnounceException(cause = ex)
        }
    }

}
