package net.jalvivia.android.api.xl.models.apixl.geo

/**
 * Body of GET /geo/places/{placeId}.
 */
data class JsonPlaceResult(val place: Place? = null)
