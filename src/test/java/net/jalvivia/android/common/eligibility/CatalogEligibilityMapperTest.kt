/*
 * Checks that CatalogEligibilityMapper.parse turns a JsonCatalog's categories into typed products
 * and picks the special offer. Both catalogs come from the same helper and differ only in the
 * selected product's offers. The second parse shows that a lone inactive offer of an unknown type
 * leaves both the pass and the special offer null.
 */
package net.jalvivia.android.common.eligibility

import java.time.LocalDateTime
import net.jalvivia.android.api.xl.models.apixl.eligibility.JsonCatalog
import net.jalvivia.android.api.xl.models.apixl.eligibility.JsonCatalogItem
import net.jalvivia.android.api.xl.models.apixl.eligibility.JsonCatalogProduct
import net.jalvivia.android.api.xl.models.apixl.eligibility.JsonCategories
import net.jalvivia.android.api.xl.models.apixl.eligibility.JsonSpecialOffer
import net.jalvivia.android.common.eligibility.core.EligibleProduct
import net.jalvivia.android.common.eligibility.core.FiftySpecialOffer
import net.jalvivia.android.common.eligibility.core.PassB
import net.jalvivia.android.common.eligibility.core.Premium
import net.jalvivia.android.common.eligibility.core.ProductTitle
import net.jalvivia.android.common.eligibility.repository.CatalogEligibilityMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class CatalogEligibilityMapperTest {

    private val start = LocalDateTime.of(2024, 5, 1, 0, 0)
    /**
     * Every offer runs for seven days from the fixed start, so only its type and its active flag
     * vary between cases. A null flag means the flag is unset.
     */
    private fun offer(type: String, active: Boolean?) = JsonSpecialOffer(type, start, start.plusDays(7), active)
    /**
     * Only selectedProduct changes between cases. The title and label products keep fixed names so
     * the zen and premium assertions hold for every catalog, and the code product has an empty
     * name.
     */
    private fun catalog(selected: JsonCatalogProduct?) = JsonCatalog(JsonCatalogItem(categories = JsonCategories(
        selectedProduct = selected,
        titleProduct = JsonCatalogProduct(name = "OPT_ZEN"),
        labelProduct = JsonCatalogProduct(name = "OPT_PREMIUM"),
        codeProduct = JsonCatalogProduct(name = "")
    )))

    @Test
    fun eachCategoryBecomesItsProductAndTheFirstOfferDecides() {
        val products = CatalogEligibilityMapper().parse(catalog(
            JsonCatalogProduct(name = "PASS", specialOffers = listOf(offer("MONTH_FREE", null), offer("PERCENTAGE_LIST-30", true)))
        ))
        // One offer here has an unset active flag and the other an active one; the assertion only
        // fixes that the result is a FiftySpecialOffer.
        assertEquals(EligibleProduct("PASS"), products.pass)
        assertTrue(products.specialOffer is FiftySpecialOffer)
        assertEquals(ProductTitle("OPT_ZEN"), products.zen)
        assertEquals(Premium("OPT_PREMIUM"), products.premium)
        // The cast makes the expected null a PassB?, so assertEquals compares it with the
        // property's declared type.
        assertEquals(null as PassB?, products.passB)

        val inactive = CatalogEligibilityMapper().parse(catalog(
            JsonCatalogProduct(name = "PASS", specialOffers = listOf(offer("UNKNOWN", false)))
        ))
        assertNull(inactive.pass)
        assertNull(inactive.specialOffer)
    }
}
