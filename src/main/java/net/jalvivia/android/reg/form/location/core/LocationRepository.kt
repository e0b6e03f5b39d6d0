package net.jalvivia.android.reg.form.location.core

interface LocationRepository {

    /**
     * The place id of the chosen search result; throws LocationException.
     */
    fun fetchPlaceId(id: String, latitude: Double, longitude: Double): String
}
