/*
 * Declares a single call, fetchMembers, whose payload is nullable, so callers must handle a
 * missing ResultMembers as well as XlException.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.XLResultErrors
import net.jalvivia.android.api.xl.models.apixl.members.ResultMembers
import net.jalvivia.android.api.xl.models.apixl.pictures.Picture

interface VenusApi {

    @Throws(XlException::class)
    fun fetchMembers(): ApiResponse<ResultMembers?>
}
