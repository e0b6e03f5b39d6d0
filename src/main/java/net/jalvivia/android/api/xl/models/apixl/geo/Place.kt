package net.jalvivia.android.api.xl.models.apixl.geo

import com.squareup.moshi.Json

/**
 * A place of the API's geo referential; city holds the localized city.
 */
data class Place(
    var id: String? = null,
    @Json(name = "place_id") var placeId: String? = null,
    var city: City? = null,
    var latitude: Double? = null,
    var longitude: Double? = null
) {
    data class City(val name: String? = null)
}
