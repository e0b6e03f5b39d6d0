/*
 * Reads the rights for the member aboId as a JsonRightsResponse.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.XLResultErrors
import net.jalvivia.android.api.xl.models.apixl.rights.JsonRightsResponse

interface ConversationRightsService {

    /**
     * aboId is a non-null String.
     */
    @Throws(XlException::class)
    fun getRights(aboId: String): ApiResponse<JsonRightsResponse>
}
