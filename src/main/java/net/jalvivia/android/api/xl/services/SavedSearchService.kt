package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.savedsearches.JsonSearches

interface SavedSearchService {

    @Throws(XlException::class)
    fun getSavedSearches(): ApiResponse<JsonSearches>

    @Throws(XlException::class)
    fun delete(id: String): ApiResponse<Void>
}
