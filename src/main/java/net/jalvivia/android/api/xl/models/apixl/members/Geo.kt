/*
 * A member's location: a city name, coordinates, a distance and a place id, plus the full geo
 * Place when the body includes it, each optional.
 */
package net.jalvivia.android.api.xl.models.apixl.members

import com.squareup.moshi.Json
import net.jalvivia.android.api.xl.models.apixl.geo.Place

data class Geo(
    var city: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var distance: Int? = null,
    @Json(name = "place_id") var placeId: String? = null,
    var place: Place? = null
)
