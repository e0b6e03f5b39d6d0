/*
 * Formats a distance by loading the unit's string resource and filling it with String.format, so
 * each resource must hold a placeholder that accepts an Int.
 */
package net.jalvivia.android.libs.location

import android.content.res.Resources

internal class ResourceDistanceFormatter(private val resources: Resources) :
    DistanceFormatter {

    override fun format(distance: Int, unit: DistanceUnit): String {
        val resourceId = when (unit) {
            DistanceUnit.KM -> R.string.distance_km
            DistanceUnit.MILES -> R.string.distance_miles
        }
        return resources.getString(resourceId).format(distance)
    }

}
