/*
 * Fetches the catalog as a JsonCatalog; getCatalog takes no arguments and may throw XlException.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.XLResultErrors
import net.jalvivia.android.api.xl.models.apixl.eligibility.JsonCatalog

interface EligibilityService {

    @Throws(XlException::class)
    fun getCatalog(): ApiResponse<JsonCatalog>
}
