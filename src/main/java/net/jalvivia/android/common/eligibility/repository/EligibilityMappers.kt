/*
 * Turns catalog product JSON into eligibility values, either one product at a time through the
 * public wrappers or all at once through toEligibilityFromCatalog. Names become PassB, Premium or
 * ProductTitle only when they are non-empty. The selected product becomes an EligibleProduct
 * unless it has special offers and none of them is active. Only the first special offer is kept as
 * an OfferSelection.
 */
package net.jalvivia.android.common.eligibility.repository

import java.time.ZoneOffset
import net.jalvivia.android.api.xl.models.apixl.eligibility.JsonCatalog
import net.jalvivia.android.api.xl.models.apixl.eligibility.JsonCatalogProduct
import net.jalvivia.android.api.xl.models.apixl.eligibility.JsonCategories
import net.jalvivia.android.api.xl.models.apixl.eligibility.JsonSpecialOffer
import net.jalvivia.android.common.eligibility.core.EligibleProduct
import net.jalvivia.android.common.eligibility.core.FiftySpecialOffer
import net.jalvivia.android.common.eligibility.core.FirstMonthSpecialOffer
import net.jalvivia.android.common.eligibility.core.OfferSelection
import net.jalvivia.android.common.eligibility.core.PassB
import net.jalvivia.android.common.eligibility.core.Premium
import net.jalvivia.android.common.eligibility.core.ProductTitle
import net.jalvivia.android.common.eligibility.core.Products
import net.jalvivia.android.common.eligibility.core.ThirtySpecialOffer
import net.jalvivia.android.parser.Parser
import net.jalvivia.android.parser.createParser
import timber.log.Timber

/**
 * Nous devons offrir 3 façons de mapper nos objets.
 *
 * 1. Transformer directement depuis l'objet récupéré dans la catalog eligibility
 *
 * 2. Transformer depuis le résultat qui est également fournie dans la catalog eligibility
 *
 * 3. Transformer depuis un parser directement à l'offreur de ressource.
 */

fun JsonCatalogProduct.toProductCode(): PassB? {
    // Each public wrapper calls its private counterpart, so the results match the fields that
    // toEligibilityFromCatalog fills.
    return this.toProductCodeOrNull()
}


fun JsonCatalogProduct.toProductLabel(): Premium? {
    return this.toLabelOrNull()
}

fun JsonCatalogProduct.toTitle(): ProductTitle? {
    return this.toTitleOrNull()
}

fun JsonCatalogProduct.toOffers(): OfferSelection? {
    return this.mapOffers()
}

fun JsonCatalogProduct.toProduct(): EligibleProduct? {
    return this.toEligibleProduct()
}

/**
 * Une offre active est quand on a un attribut active à True ou lorsqu'il n'y a pas d'attribut active.
 */
private fun isAnOfferEnabled(specialOffers: List<JsonSpecialOffer>): Boolean =
    if (specialOffers.isEmpty()) true
    else specialOffers.map { it.active == true }.reduce { acc, b -> acc || b }

private fun JsonCatalogProduct.toEligibleProduct(): EligibleProduct? {
    // Offers [active=false, active=null] have no true entry, so the result is null, because a null
    // active counts as off. An empty list counts as enabled.
    return when (val offers = this.specialOffers) {
        null -> EligibleProduct(this.name)
        else -> if (isAnOfferEnabled(offers)) EligibleProduct(this.name) else null
    }
}

private fun JsonCatalogProduct.toProductCodeOrNull(): PassB? {
    // An empty name gives null, so a blank code is handled like a missing codeProduct.
    return this.name.takeIf { it.isNotEmpty() }?.let { PassB(it) }
}

private fun JsonCatalogProduct.toLabelOrNull(): Premium? {
    return this.name.takeIf { it.isNotEmpty() }?.let { Premium(it) }
}

fun JsonCatalog.toEligibilityFromCatalog(): Products {
    val parser = createParser("categories", this.catalog.categories)
    // The cast throws ClassCastException if the parser's rawValue is not a JsonCategories.
    val categories = parser.rawValue as JsonCategories

    return Products(
        pass = categories.selectedProduct?.toEligibleProduct(),
        specialOffer = categories.selectedProduct?.mapOffers(),
        zen = categories.titleProduct?.toTitleOrNull(),
        premium = categories.labelProduct?.toLabelOrNull(),
        passB = categories.codeProduct?.toProductCodeOrNull()
    )
}

fun Parser<JsonCatalog>.toEligibilityFromResult(): Products {
    return (this.rawValue).toEligibilityFromCatalog()
}

fun JsonCatalogProduct.mapOffers(): OfferSelection? {
    // Every offer is mapped, so unknown types anywhere in the list are logged, but only the first
    // result is kept. [AGGRESSIVE_PROMO, PERCENTAGE_LIST-30] gives a FirstMonthSpecialOffer, and
    // an unknown first type gives null even when a later type is known.
    return this.specialOffers?.map { mapOffer(it) }?.firstOrNull()
}

private fun JsonCatalogProduct.toTitleOrNull(): ProductTitle? {
    return this.name.takeIf { it.isNotEmpty() }?.let { ProductTitle(it) }
}

private fun mapOffer(offer: JsonSpecialOffer): OfferSelection? {
    return when {
        // Both MONTH_FREE and PERCENTAGE_LIST-50 map to FiftySpecialOffer. The type string is
        // kept, and both dates are set at the UTC offset.
        offer.type == "MONTH_FREE" ||
                offer.type == "PERCENTAGE_LIST-50" -> FiftySpecialOffer(
            offer.type,
            offer.startDate.atOffset(ZoneOffset.UTC),
            offer.endDate.atOffset(ZoneOffset.UTC)
        )
        offer.type == "PERCENTAGE_LIST-30" -> ThirtySpecialOffer(
            offer.type,
            offer.startDate.atOffset(ZoneOffset.UTC),
            offer.endDate.atOffset(ZoneOffset.UTC)
        )
        offer.type == "AGGRESSIVE_PROMO" -> FirstMonthSpecialOffer(
            offer.type,
            offer.startDate.atOffset(ZoneOffset.UTC),
            offer.endDate.atOffset(ZoneOffset.UTC)
        )
        else -> {
            // The warning goes to every planted Timber tree, so ErrorLoggerTree also reports it.
            Timber.w("unknown type $offer")
            null
        }
    }
}
