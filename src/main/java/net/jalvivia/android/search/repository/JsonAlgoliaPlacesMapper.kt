package net.jalvivia.android.search.repository

import net.jalvivia.android.api.xl.models.apixl.geo.JsonAlgoliaPlaces
import net.jalvivia.android.search.core.AlgoliaPlace
import net.jalvivia.android.search.core.AlgoliaPlaces

fun JsonAlgoliaPlaces.toDomain(): AlgoliaPlaces = mapPlaces()

fun JsonAlgoliaPlaces.mapPlaces(): AlgoliaPlaces = AlgoliaPlaces(
        places.map {
            // One place missing a required field fails the whole list with
            // IllegalArgumentException; only department may stay null.
            AlgoliaPlace(
                placeId = it.placeId,
                latitude = it.latitude?.toDouble() ?: throw IllegalArgumentException("latitude is missing"),
                localizedCityName = it.localizedCityName ?: throw IllegalArgumentException("localizedCityName is missing"),
                longitude = it.longitude?.toDouble() ?: throw IllegalArgumentException("longitude is missing"),
                cityName = it.cityName ?: throw IllegalArgumentException("cityName is missing"),
                countryName = it.country?.name ?: throw IllegalArgumentException("country is missing"),
                region = it.region ?: throw IllegalArgumentException("region is missing"),
                department = it.department
            )
        }
)
