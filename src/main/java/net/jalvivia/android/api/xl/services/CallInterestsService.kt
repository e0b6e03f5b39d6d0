/*
 * Reads and writes the call badges in one CallInterests shape, so a read result can be edited and
 * sent back.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.callinterests.CallInterests

/**
 * The member's call badges.
 */
interface CallInterestsService {

    @Throws(XlException::class)
    fun getCallInterests(): ApiResponse<CallInterests>

    @Throws(XlException::class)
    fun putCallInterests(interests: CallInterests): ApiResponse<Void>
}
