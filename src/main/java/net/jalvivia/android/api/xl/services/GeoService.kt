package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.geo.JsonPlaceResult
import net.jalvivia.android.api.xl.models.apixl.geo.Places

/**
 * The API's geo referential.
 */
interface GeoService {

    /**
     * The XL places matching a place of another provider (source), e.g. one found by a search.
     */
    @Throws(XlException::class)
    fun getPlaces(source: String, id: String, latitude: Double?, longitude: Double?): ApiResponse<Places>

    @Throws(XlException::class)
    fun convertPlace(source: String, placeId: String, latitude: Double?, longitude: Double?): ApiResponse<Places>

    /**
     * The XL place with this id.
     */
    @Throws(XlException::class)
    fun getPlaces(placeId: Int?): ApiResponse<JsonPlaceResult>
}
