package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException

/**
 * Deletes the signed-in member, or a member by id.
 */
interface MemberDeletionService {

    @Throws(XlException::class)
    fun deleteMemberById(id: String): ApiResponse<Void>

    @Throws(XlException::class)
    fun delete(): ApiResponse<Void>
}
