/*
 * The product slots of a catalog's categories, each null when absent: a plain product, selected,
 * title, label and code products, a pass, and option_zen, each read from its snake_case key.
 */
package net.jalvivia.android.api.xl.models.apixl.eligibility

import com.squareup.moshi.Json

data class JsonCategories(
    val product: JsonCatalogProduct? = null,
    @Json(name = "selected_product") val selectedProduct: JsonCatalogProduct? = null,
    @Json(name = "title_product") val titleProduct: JsonCatalogProduct? = null,
    @Json(name = "label_product") val labelProduct: JsonCatalogProduct? = null,
    @Json(name = "code_product") val codeProduct: JsonCatalogProduct? = null,
    val pass: JsonCatalogProduct? = null,
    @Json(name = "option_zen") val optionZen: JsonCatalogProduct? = null
)
