/*
 * Latitude and longitude pair held as floats; toString prints it labelled Location.
 */
package net.jalvivia.android.libs.location

data class GeoLocation(
    val latitude: Float,
    val longitude: Float
) {

    override fun toString(): String {
        return "Location(latitude=$latitude, longitude=$longitude)"
    }
}
