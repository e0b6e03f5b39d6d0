package net.jalvivia.android.common.member.location

import net.jalvivia.android.api.xl.models.apixl.members.Geo
import net.jalvivia.android.libs.location.GeoLocation

/**
 * Maps a [Geo] to a [GeoLocation] when both coordinates are known.
 */
class DefaultGeoLocationMapper : GeoLocationMapper {

    override fun toLocation(geo: Geo): GeoLocation? {
        val latitude = geo.latitude
        val longitude = geo.longitude

        // A missing coordinate gives null. A zero latitude or longitude still builds a location.
        return if (latitude != null && longitude != null)
            GeoLocation(latitude.toFloat(), longitude.toFloat())
        else
            null
    }

}
