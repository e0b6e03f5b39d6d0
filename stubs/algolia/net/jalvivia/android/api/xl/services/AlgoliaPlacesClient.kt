// Stand-in for Algolia's place search (not served): searches a small list of places it holds.
package net.jalvivia.android.api.xl.services

import java.text.Normalizer
import net.jalvivia.android.api.xl.models.apixl.geo.JsonAlgoliaPlaces
import net.jalvivia.android.api.xl.models.apixl.geo.JsonAlgoliaPlaces.Country
import net.jalvivia.android.api.xl.models.apixl.geo.JsonAlgoliaPlaces.JsonAlgoliaPlace

class AlgoliaPlacesClient(
    private val places: List<JsonAlgoliaPlace> = listOf(
        place("fr-75056", "Paris", "Île-de-France", "Paris", 48.8566, 2.3522),
        place("fr-13055", "Marseille", "Provence-Alpes-Côte d'Azur", "Bouches-du-Rhône", 43.2965, 5.3698),
        place("fr-69123", "Lyon", "Auvergne-Rhône-Alpes", "Rhône", 45.764, 4.8357),
        place("fr-31555", "Toulouse", "Occitanie", "Haute-Garonne", 43.6047, 1.4442),
        place("fr-06088", "Nice", "Provence-Alpes-Côte d'Azur", "Alpes-Maritimes", 43.7102, 7.262),
        place("fr-44109", "Nantes", "Pays de la Loire", "Loire-Atlantique", 47.2184, -1.5536),
        place("fr-67482", "Strasbourg", "Grand Est", "Bas-Rhin", 48.5734, 7.7521),
        place("fr-33063", "Bordeaux", "Nouvelle-Aquitaine", "Gironde", 44.8378, -0.5792),
        place("fr-59350", "Lille", "Hauts-de-France", "Nord", 50.6292, 3.0573),
        place("be-21004", "Bruxelles", "Bruxelles-Capitale", null, 50.8503, 4.3517, "Belgique")
    )
) : AlgoliaService {

    /**
     * Matches only the start of a city name in this fixed list, ignoring case, spaces at the ends
     * and accents, so "lyo" or "  NICE" both match. Algolia Places searched its own hosted index
     * instead.
     */
    override fun searchPlaces(query: String, applicationId: String, apiKey: String): JsonAlgoliaPlaces {
        if (applicationId.isBlank() || apiKey.isBlank()) throw AlgoliaException("Invalid application id or api key")
        val key = query.normalized()
        return JsonAlgoliaPlaces(places.filter { it.cityName.orEmpty().normalized().startsWith(key) })
    }

    private companion object {
        fun place(id: String, city: String, region: String, department: String?, lat: Double, lng: Double, country: String = "France") =
            JsonAlgoliaPlace(id, city, city, Country(country), region, department, lat, lng)

        fun String.normalized() = Normalizer.normalize(trim().lowercase(), Normalizer.Form.NFD).replace(Regex("\\p{M}"), "")
    }
}
