/*
 * One catalog entry; categories, products and boost each default to an empty object, so they stay
 * non-null when the JSON omits them.
 */
package net.jalvivia.android.api.xl.models.apixl.eligibility

import com.squareup.moshi.Json

data class JsonCatalogItem(
    val categories: JsonCategories = JsonCategories(),
    val products: Products = Products(),
    val boost: Boost = Boost()
) {
    data class Products(val incognito: JsonCatalogProduct? = null, @Json(name = "pass_promo") val passPromo: JsonCatalogProduct? = null)

    data class Boost(val product: JsonCatalogProduct? = null)
}
