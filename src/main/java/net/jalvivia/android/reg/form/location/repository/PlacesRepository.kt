/*
 * Looks up a place id for an identifier and coordinates through GeoService and returns the id of
 * the first place in the response. Each failure path inside the try blocks ends in a
 * LocationException, so callers such as LocationInteractorImpl catch that one type.
 */
package net.jalvivia.android.reg.form.location.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.geo.Places
import net.jalvivia.android.api.xl.services.GeoService
import net.jalvivia.android.reg.form.location.core.LocationException
import net.jalvivia.android.reg.form.location.core.LocationRepository

class PlacesRepository(
    private val geoService: GeoService
) : LocationRepository {

    override fun fetchPlaceId(id: String, latitude: Double, longitude: Double): String {
        try {
            val result = geoService.getPlaces("algolia", id, latitude, longitude)
            if (result.isSuccessful)
                try {
                    val response: Places = result.body ?: throw LocationException("Body is null", result.throwable)
                    return response.places.first().placeId ?: throw LocationException("place id should not be null")
                } catch (ex: Throwable) {
                    throw LocationException("Parsing error", ex)
                }
            else
                throw LocationException("Request not successful (${result.code})", result.throwable)
        } catch (ex: XlException) {
            // An XlException raised by the service call is wrapped as a network error.
            throw LocationException("Network error", ex)
        }
    }

    companion object {}

}
