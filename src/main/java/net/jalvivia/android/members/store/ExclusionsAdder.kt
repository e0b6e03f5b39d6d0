/*
 * Declares the blocking call for one member ID, which may throw XlException.
 */
package net.jalvivia.android.members.store

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException

interface ExclusionsAdder {
    @Throws(XlException::class)
    fun block(aboId: String): ApiResponse<Void>
}
