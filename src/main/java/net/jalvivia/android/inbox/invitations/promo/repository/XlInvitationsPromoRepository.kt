/*
 * Fetches the eligibility catalog through the service and turns it into a PromoStatus, reporting
 * every failure as InvitationsPromoException. An XlException from the call becomes a network
 * error. A response that is not successful carries its code in the message. A null body or a body
 * that fails to parse becomes a parsing error. Parsing runs in two stages: the catalog field is
 * read as a JsonCatalogItem, then that item's categories are read as JsonCategories.
 */
package net.jalvivia.android.inbox.invitations.promo.repository

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.eligibility.JsonCatalog
import net.jalvivia.android.api.xl.models.apixl.eligibility.JsonCatalogItem
import net.jalvivia.android.api.xl.models.apixl.eligibility.JsonCategories
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.inbox.invitations.promo.core.InvitationsPromoException
import net.jalvivia.android.inbox.invitations.promo.core.InvitationsPromoRepository
import net.jalvivia.android.inbox.invitations.promo.core.PromoStatus
import net.jalvivia.android.parser.createParser

class XlInvitationsPromoRepository(
    val service: EligibilityService
): InvitationsPromoRepository {

    override fun fetchPromoStatus(): PromoStatus {
        val response = try {
            service.getCatalog()
        } catch (e: XlException) {
            throw InvitationsPromoException("Network error", e)
        }
        response.let { it: ApiResponse<JsonCatalog> ->
            if (it.isSuccessful) {
                try {
                    it.body?.let {
                        // Both parse results are cast directly, so a value of another type throws
                        // ClassCastException, which the catch below wraps.
                        val categories = (createParser("catalog", it.catalog).rawValue as JsonCatalogItem).categories.let {
                            createParser("categories", it).rawValue as JsonCategories
                        }
                        // Returns from fetchPromoStatus itself, out of the let lambdas. A product
                        // in the categories gives true with that product's id; with no product the
                        // status is false and the id is an empty string.
                        return PromoStatus(categories.product != null, categories.product?.id ?: "")
                    }
                    // Thrown inside the try, so it ends up wrapped as a parsing error
                    throw InvitationsPromoException("Body is null", it.throwable)
                } catch (e: Throwable) {
                    // Catches Throwable, so failed casts and parser errors reach callers as this
                    // one exception type.
                    throw InvitationsPromoException("Parsing error", e)
                }
            } else {
                // The response's code goes into the message, so a failed request can be told apart
                // from the network and parsing cases.
                throw InvitationsPromoException("Request not successful (${it.code})", it.throwable)
            }
        }
    }

}
