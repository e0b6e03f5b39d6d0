/*
 * Loads promotions from the remote service and keeps only the large ones that are currently live.
 * get reads the time from the injected clock before the request, so validity is judged at request
 * start. Service, status and body failures all surface as LargePromotionException, and the entries
 * that survive filtering are converted by the parser.
 */
package net.jalvivia.android.discover.promotions.large.repository

import java.time.Clock
import java.time.OffsetDateTime
import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.JsonPromotion
import net.jalvivia.android.api.xl.models.JsonPromotions
import net.jalvivia.android.api.xl.services.PromotionService
import net.jalvivia.android.discover.promotions.core.Promotion
import net.jalvivia.android.discover.promotions.large.core.LargePromotionException
import net.jalvivia.android.discover.promotions.large.core.LargePromotionRepository
import net.jalvivia.android.discover.promotions.repository.PromotionParser

internal class LargePromotionRepositoryImpl(
    private val promotionService: PromotionService,
    private val clock: Clock,
    private val parser: PromotionParser
) : LargePromotionRepository {

    override fun get(): List<Promotion> {
        val now = OffsetDateTime.now(clock)
        val resource = try {
            // Only XlException is wrapped here; other exceptions from the service propagate
            // unchanged.
            promotionService.getPromotions()
        } catch (exception: XlException) {
            throw LargePromotionException("Network error", exception)
        }
        return retrieveValidLargePromotionsList(
            resource,
            now,
            parser
        )
    }

    private fun retrieveValidLargePromotionsList(
        resource: ApiResponse<JsonPromotions>,
        now: OffsetDateTime,
        parser: PromotionParser
    ): List<Promotion> {
        // A non-successful response fails with its status in the message, e.g. code 500 gives
        // "Request not successful (500)".
        if (!resource.isSuccessful) {
            throw LargePromotionException("Request not successful (${resource.code})", resource.throwable)
        }
        val promotions = try {
            val responseBody = resource.body
            if (responseBody == null) {
                // This exception is caught by the enclosing catch, so callers see "Parsing error"
                // with the "Body is null" exception as its cause.
                throw LargePromotionException("Body is null", resource.throwable)
            } else {
                responseBody.promotions
            }
        } catch (throwable: Throwable) {
            throw LargePromotionException("Parsing error", throwable)
        }
        // Filtering happens before parsing, so the parser only sees valid entries; an empty list
        // returns empty without error.
        return promotions
            .filter { isValid(it, now) }
            .map(parser::parse)
    }

    /**
     * Bounds are inclusive: with start 10:00 and end 12:00, now at 12:00 passes and 12:00:01 is
     * dropped. The type must equal "large" exactly.
     */
    private fun isValid(promotion: JsonPromotion, now: OffsetDateTime) =
        promotion.type == "large" && now >= promotion.startDate && now <= promotion.endDate
}
