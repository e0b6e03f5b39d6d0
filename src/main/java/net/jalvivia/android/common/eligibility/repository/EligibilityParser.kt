package net.jalvivia.android.common.eligibility.repository

import net.jalvivia.android.api.xl.models.apixl.eligibility.JsonCatalog
import net.jalvivia.android.common.eligibility.core.Products

/**
 * Turns the eligibility catalog into the [Products] the user may buy.
 */
interface EligibilityParser {
    fun parse(jsonCatalog: JsonCatalog): Products
}
