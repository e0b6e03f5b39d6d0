/*
 * Fetches the promotion list from the promotion service and returns the first promotion of type
 * "medium" that is active now, parsed into a Promotion, or null when none matches. XlException
 * failures, unsuccessful responses and a missing body are all rethrown as
 * MediumPromotionException. The type string is fixed in the code here, not passed in.
 */
package net.jalvivia.android.discover.promotions.medium.repository

import java.time.Clock
import java.time.OffsetDateTime
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.PromotionService
import net.jalvivia.android.discover.promotions.core.Promotion
import net.jalvivia.android.discover.promotions.medium.core.MediumPromotionException
import net.jalvivia.android.discover.promotions.medium.core.MediumPromotionRepository
import net.jalvivia.android.discover.promotions.repository.PromotionParser

class MediumPromotionRepositoryImpl(
    private val promotionService: PromotionService,
    private val clock: Clock,
    private val parser: PromotionParser
) : MediumPromotionRepository {

    override fun get(): Promotion? {
        // The time is read once from the injected clock before the request, so every promotion is
        // compared against the same instant.
        val now = OffsetDateTime.now(clock)
        val response = try {
            promotionService.getPromotions()
        } catch (ex: XlException) {
            throw MediumPromotionException("Network error", ex)
        }
        if (!response.isSuccessful) {
            throw MediumPromotionException("Request not successful (${response.code})", response.throwable)
        }
        val promotions = try {
            // The null-body exception is caught by the catch below and rethrown as "Parsing
            // error", with the original exception as its cause.
            response.body?.promotions ?: throw MediumPromotionException("Body is null", response.throwable)
        } catch (ex: Throwable) {
            throw MediumPromotionException("Parsing error", ex)
        }
        // First "medium" promotion whose period includes now (bounds inclusive)
        return promotions.firstOrNull { promotion ->
            promotion.type == "medium" &&
                now >= promotion.startDate &&
                now <= promotion.endDate
        }?.let(parser::parse)
    }
}
