/*
 * A list of geo places, empty when the body gives none.
 */
package net.jalvivia.android.api.xl.models.apixl.geo

data class Places(val places: List<Place> = emptyList())
