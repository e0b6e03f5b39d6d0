/*
 * Location with optional id and name and required latitude and longitude.
 */
package net.jalvivia.android.reg.form

data class LocationData(
    val id: String?,
    val name: String?,
    val latitude: Double,
    val longitude: Double
)
