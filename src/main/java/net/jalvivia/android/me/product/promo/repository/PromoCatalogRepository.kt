/*
 * Fetches the product catalog from EligibilityService and turns the response into Products,
 * reporting failures as ProductPromoException. getCatalog runs the call inside network, then
 * checks the response status, then converts the body inside maybe. The two helpers therefore split
 * failures into network, status and parsing errors.
 */
package net.jalvivia.android.me.product.promo.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.eligibility.JsonCatalog
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.common.eligibility.core.Products
import net.jalvivia.android.common.eligibility.repository.toEligibilityFromResult
import net.jalvivia.android.me.product.promo.core.ProductPromoException
import net.jalvivia.android.me.product.promo.core.ProductPromoRepository
import net.jalvivia.android.parser.createParser

class PromoCatalogRepository(
    private val service: EligibilityService
) : ProductPromoRepository {

    override fun getCatalog(): Products {
        return network { service.getCatalog() }.let {
            if (it.isSuccessful) {
                maybe {
                    when (val body = it.body) {
                        is JsonCatalog -> createParser("jsonCatalog", body).toEligibilityFromResult()
                        else -> throw ProductPromoException(
                            message = "Body is null",
                            cause = it.throwable
                        )
                    }
                }
            } else {
                throw ProductPromoException(
                    message = "Request not successful (${it.code})",
                    cause = it.throwable
                )
            }
        }
    }

    /**
     * Only XlException is wrapped as a network error; any other exception from the service call
     * propagates unchanged.
     */
    private inline fun <T> network(block: () -> T): T {
        return try {
            block()
        } catch (e: XlException) {
            throw ProductPromoException("Network error", e)
        }
    }

    /**
     * Catches every Throwable raised in the block, including exceptions the block throws itself.
     * It rethrows each one as a parsing error and keeps the original as the cause.
     */
    private inline fun <T> maybe(block: () -> T): T {
        return try {
            block()
        } catch (e: Throwable) {
            throw ProductPromoException("Parsing error", e)
        }
    }

}
