/*
 * Wraps a MemberDeletionService and clears the Members cache after either delete call succeeds, so
 * the next read fetches again. Failed responses leave the cache as it was, and each response is
 * returned unchanged.
 */
package net.jalvivia.android.app.cache

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.models.apixl.members.Members
import net.jalvivia.android.api.xl.services.MemberDeletionService

class CachedMemberDeletionService(private val service: MemberDeletionService, private val membersCache: Cache<Members>) : MemberDeletionService {
    override fun deleteMemberById(id: String): ApiResponse<Void> {
        return service
            .deleteMemberById(id)
            .also {
                // A delegate call that throws also skips the clear.
                if(it.isSuccessful)
                    membersCache.clear()
            }
    }

    override fun delete(): ApiResponse<Void> {
        return service
            .delete()
            .also {
                if(it.isSuccessful)
                    membersCache.clear()
            }
    }

}
