/*
 * Holds the search form's selections: an age range, a location, two toggles and keyed extra
 * criteria. The object is Parcelable, and toSearchParams flattens it into an ordered map of query
 * parameters.
 */
package net.jalvivia.android.search.form

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The criteria of the search form, turned into the search's query parameters. */
@Parcelize
data class SearchCriteria(
    val ageRange: Criterion.Range? = null,
    val location: Location? = null,
    val firstToggle: Boolean = false,
    val secondToggle: Boolean = false,
    val criteria: Map<String, Criterion> = emptyMap()
) : Parcelable {

    /**
     * In toSearchParams, a Range becomes a from_/to_ pair and a MultiChoice becomes one
     * comma-joined value.
     */
    sealed class Criterion : Parcelable {
        @Parcelize
        data class Range(val first: Int, val second: Int) : Criterion()

        @Parcelize
        data class MultiChoice(val ids: List<Int>) : Criterion()
    }

    @Parcelize
    data class Location(
        val distance: Int,
        val latitude: Double,
        val longitude: Double,
        val shortName: String,
        val cityName: String
    ) : Parcelable

    fun toSearchParams(): Map<String, String> {
        // LinkedHashMap keeps insertion order: fixed keys come first, then criteria in the map's
        // own order.
        val params = LinkedHashMap<String, String>()
        ageRange?.let {
            params["from_age"] = it.first.toString()
            params["to_age"] = it.second.toString()
        }
        location?.let {
            params["city"] = it.shortName
            params["distance"] = it.distance.toString()
            // Double.toString can switch to exponent form for tiny values; for example, 0.0001
            // becomes "1.0E-4".
            params["latitude"] = it.latitude.toString()
            params["longitude"] = it.longitude.toString()
        }
        // A false toggle adds no key at all rather than "0".
        if (firstToggle) params["is_online"] = "1"
        if (secondToggle) params["has_picture"] = "1"
        // A criterion whose key matches a fixed key, such as city, overwrites it. For example, key
        // "height" with Range(160, 180) gives from_height=160 and to_height=180, and an empty
        // MultiChoice gives an empty value.
        criteria.forEach { (key, criterion) ->
            when (criterion) {
                is Criterion.MultiChoice -> params[key] = criterion.ids.joinToString(",")
                is Criterion.Range -> {
                    params["from_$key"] = criterion.first.toString()
                    params["to_$key"] = criterion.second.toString()
                }
            }
        }
        return params
    }
}
