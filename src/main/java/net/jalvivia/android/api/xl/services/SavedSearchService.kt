package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.savedsearches.JsonSaveSearch
import net.jalvivia.android.api.xl.models.apixl.savedsearches.JsonSearches

interface SavedSearchService {

    @Throws(XlException::class)
    fun getSavedSearches(): ApiResponse<JsonSearches>

    @Throws(XlException::class)
    fun delete(id: String): ApiResponse<Void>

    /**
     * Saves a search under a name, or renames an existing one (id other than -1); the answer holds the saved search.
     */
    @Throws(XlException::class)
    fun save(id: Int, search: JsonSaveSearch): ApiResponse<JsonSearches>
}
