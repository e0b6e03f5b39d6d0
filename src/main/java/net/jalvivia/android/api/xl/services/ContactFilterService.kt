/*
 * Reads and writes the contact filters in one JsonContactFilters shape, so a read result can be
 * changed and sent back.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.XLResultErrors
import net.jalvivia.android.api.xl.models.apixl.contactfilters.JsonContactFilter
import net.jalvivia.android.api.xl.models.apixl.contactfilters.JsonContactFilters

interface ContactFilterService {

    @Throws(XlException::class)
    fun getContactFilters(): ApiResponse<JsonContactFilters>

    /**
     * Returns no body (Void).
     */
    @Throws(XlException::class)
    fun updateContactFilters(jsonContactFilters: JsonContactFilters): ApiResponse<Void>
}
