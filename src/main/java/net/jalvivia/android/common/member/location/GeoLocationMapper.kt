/*
 * Converts a Geo into a GeoLocation, or returns null when it can't.
 */
package net.jalvivia.android.common.member.location

import net.jalvivia.android.api.xl.models.apixl.members.Geo
import net.jalvivia.android.libs.location.GeoLocation

interface GeoLocationMapper {

    fun toLocation(geo: Geo): GeoLocation?

}
