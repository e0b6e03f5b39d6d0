/*
 * Measures the distance between two GeoLocation points with Android's Location.distanceTo and
 * reports it in kilometers or miles. The unit is chosen from the locale's country code each time
 * unit is read.
 */
package net.jalvivia.android.libs.location

import android.location.Location
import java.util.Locale

internal class LocaleDistanceCalculator(private val locale: Locale) : DistanceCalculator {

    override fun distanceBetween(locationA: GeoLocation, locationB: GeoLocation): Int {
        val androidLocationA = Location("locationA").apply {
            latitude = locationA.latitude.toDouble()
            longitude = locationA.longitude.toDouble()
        }

        val androidLocationB = Location("locationB").apply {
            latitude = locationB.latitude.toDouble()
            longitude = locationB.longitude.toDouble()
        }

        // distanceTo returns meters, which DistanceConverter rounds to whole units, so a gap under
        // 500 m gives 0 km.
        val distance = androidLocationA.distanceTo(androidLocationB)

        return when (unit) {
            DistanceUnit.KM -> DistanceConverter.toKilometers(distance)
            DistanceUnit.MILES -> DistanceConverter.toMiles(distance)
        }
    }

    /**
     * The country is upper-cased with the root locale before matching, so a lowercase code still
     * selects miles; any other country gives KM.
     */
    override val unit: DistanceUnit
        get() = if (usesMiles()) DistanceUnit.MILES else DistanceUnit.KM

    /**
     * ISO 3166-1 alpha-2 list of countries using miles
     *  ("GB" — United Kingdom)
     *  ("US" — United States)
     *  ("LR" — Liberia)
     *  ("MM" — Burma)
     */
    private fun usesMiles(): Boolean =
        when (locale.country.uppercase(Locale.ROOT)) {
            "GB", "US", "LR", "MM" -> true
            else -> false
        }

    private companion object

}
