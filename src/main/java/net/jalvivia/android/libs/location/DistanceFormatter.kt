/*
 * Contract for rendering a whole-number distance in a given unit as text.
 */
package net.jalvivia.android.libs.location

interface DistanceFormatter {

    fun format(distance: Int, unit: DistanceUnit): String

}
