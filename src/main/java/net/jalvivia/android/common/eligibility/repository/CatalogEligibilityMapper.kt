/*
 * Builds a Products value from a JsonCatalog's categories using the public mapping extensions.
 * selectedProduct feeds both pass and specialOffer, while titleProduct, labelProduct and
 * codeProduct feed zen, premium and passB.
 */
package net.jalvivia.android.common.eligibility.repository

import net.jalvivia.android.api.xl.models.apixl.eligibility.JsonCatalog
import net.jalvivia.android.common.eligibility.core.Products

class CatalogEligibilityMapper : EligibilityParser {

    override fun parse(jsonCatalog: JsonCatalog): Products {

        // A missing category leaves its field null; it does not fail the parse.
        val eligibleProduct = jsonCatalog.catalog.categories.selectedProduct?.toProduct()
        val offerSelection = jsonCatalog.catalog.categories.selectedProduct?.toOffers()

        val title = jsonCatalog.catalog.categories.titleProduct?.toTitle()
        val label = jsonCatalog.catalog.categories.labelProduct?.toProductLabel()
        val productCode = jsonCatalog.catalog.categories.codeProduct?.toProductCode()
        return Products(
            pass = eligibleProduct,
            specialOffer = offerSelection,
            zen = title,
            premium = label,
            passB = productCode,
        )
    }
}
