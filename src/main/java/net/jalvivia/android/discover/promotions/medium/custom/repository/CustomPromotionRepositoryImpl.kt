/*
 * Fetches the promotion list from the promotion service and returns the first promotion of the
 * configured type that is active now, parsed into a Promotion, or null when none matches.
 * XlException failures, unsuccessful responses and a missing body are all rethrown as
 * CustomPromotionException, so callers handle one exception type for those cases.
 */
package net.jalvivia.android.discover.promotions.medium.custom.repository

import java.time.Clock
import java.time.OffsetDateTime
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.PromotionService
import net.jalvivia.android.discover.promotions.core.Promotion
import net.jalvivia.android.discover.promotions.medium.custom.core.CustomPromotionException
import net.jalvivia.android.discover.promotions.medium.custom.core.CustomPromotionRepository
import net.jalvivia.android.discover.promotions.repository.PromotionParser

class CustomPromotionRepositoryImpl(
    private val promotionService: PromotionService,
    private val clock: Clock,
    private val parser: PromotionParser,
    private val type: String
) : CustomPromotionRepository {

    override fun get(): Promotion? {
        // The time is read once from the injected clock before the request, so every promotion is
        // compared against the same instant, and a fixed Clock gives a fixed result.
        val now = OffsetDateTime.now(clock)
        val response = try {
            promotionService.getPromotions()
        } catch (ex: XlException) {
            throw CustomPromotionException("Network error", ex)
        }
        if (!response.isSuccessful) {
            throw CustomPromotionException("Request not successful (${response.code})", response.throwable)
        }
        val promotions = try {
            // The null-body exception thrown here is caught by the catch below and rethrown as
            // "Parsing error", with the original exception as its cause.
            response.body?.promotions ?: throw CustomPromotionException("Body is null", response.throwable)
        } catch (ex: Throwable) {
            throw CustomPromotionException("Parsing error", ex)
        }
        // First promotion of the requested type whose period includes now (bounds inclusive)
        return promotions.firstOrNull { promotion ->
            promotion.type == type &&
                now >= promotion.startDate &&
                now <= promotion.endDate
        }?.let(parser::parse)
    }
}
