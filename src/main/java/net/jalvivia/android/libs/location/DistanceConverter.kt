/*
 * Turns a distance in meters into whole kilometers or miles, rounding to the nearest integer.
 */
package net.jalvivia.android.libs.location

import kotlin.math.roundToInt

internal object DistanceConverter {

    fun toKilometers(distance: Float): Int {
        return (distance / 1000).roundToInt()
    }

    fun toMiles(distance: Float): Int {
        return (distance * 0.000621371192).roundToInt()
    }

}
