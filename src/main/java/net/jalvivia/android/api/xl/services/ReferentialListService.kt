/*
 * Declares one call that takes a reflist name string and returns a JsonReflistsResponse, declared
 * to throw XlException.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.referentiallists.JsonReflistsResponse

interface ReferentialListService {

    @Throws(XlException::class)
    fun getReflists(reflistName: String): ApiResponse<JsonReflistsResponse>

}
