/*
 * A catalog product whose id and name default to empty strings, with optional special_offers.
 */
package net.jalvivia.android.api.xl.models.apixl.eligibility

import com.squareup.moshi.Json

data class JsonCatalogProduct(
    val id: String = "",
    val name: String = "",
    @Json(name = "special_offers") val specialOffers: List<JsonSpecialOffer>? = null
)
