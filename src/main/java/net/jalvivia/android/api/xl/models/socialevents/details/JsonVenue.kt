/*
 * Where an event takes place: name, address, city and coordinates, all optional.
 */
package net.jalvivia.android.api.xl.models.socialevents.details

data class JsonVenue(
    val name: String? = null,
    val address: String? = null,
    val city: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null
)
