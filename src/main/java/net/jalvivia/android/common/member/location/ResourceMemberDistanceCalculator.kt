/*
 * Measures the distance between two locations with DistanceCalculator and builds a localized label
 * from one of three string resources. Each label is formatted in the calculator's unit, and close
 * is set for distances up to 100.
 */
package net.jalvivia.android.common.member.location

import android.content.res.Resources
import net.jalvivia.android.R
import net.jalvivia.android.libs.location.DistanceCalculator
import net.jalvivia.android.libs.location.DistanceFormatter
import net.jalvivia.android.libs.location.GeoLocation

/**
 * Calculate Distance between members Geo Location
 */
class ResourceMemberDistanceCalculator(
        private val distanceFormatter: DistanceFormatter,
        private val locationHelper: DistanceCalculator,
        private val resources: Resources
) : MemberDistanceCalculator {

    /**
     * If either location is null, the result is null.
     */
    override fun calculate(cachedGelocation: GeoLocation?, otherGeolocation: GeoLocation?) =
            if (cachedGelocation != null && otherGeolocation != null) {
                val distance = locationHelper.distanceBetween(cachedGelocation, otherGeolocation)
                val distanceText = when {
                    // Below 5 the label shows a formatted 5, not the real distance; for example, 3
                    // uses distance_less_than_5 with the value 5.
                    distance < 5   ->
                        resources.getString(
                                R.string.distance_less_than_5
                        ).format(
                                distanceFormatter.format(
                                        5,
                                        locationHelper.unit
                                )
                        )
                    // From 5 to 100 inclusive the real distance is formatted; for example, 42
                    // gives the distance string with 42.
                    distance in 5..100 ->
                        resources.getString(
                                R.string.distance
                        ).format(
                                distanceFormatter.format(
                                        distance,
                                        locationHelper.unit
                                )
                        )
                    else           -> resources.getString(
                            R.string.distance_more_than_100
                    ).format(
                            distanceFormatter.format(100, locationHelper.unit)
                    )
                }

                // close is true in the first two branches and false in the else branch, which
                // labels, for example, 250 as distance_more_than_100 with a formatted 100.
                MemberDistance(distanceText, distance <= 100)
            } else {
                null
            }

}
