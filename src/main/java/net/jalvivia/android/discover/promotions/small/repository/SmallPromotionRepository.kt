/*
 * Fetches the promotion list from the service and returns the first promotion of type "small"
 * whose date window contains the current time, parsed, or null when none matches. Every failure on
 * the way becomes a SmallPromotionException: network errors, unsuccessful responses, and a null
 * body or any error while reading it.
 */
package net.jalvivia.android.discover.promotions.small.repository

import java.time.Clock
import java.time.OffsetDateTime
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.PromotionService
import net.jalvivia.android.discover.promotions.core.Promotion
import net.jalvivia.android.discover.promotions.repository.PromotionParser
import net.jalvivia.android.discover.promotions.small.core.SmallPromotionException
import net.jalvivia.android.discover.promotions.small.core.SmallPromotionSource

internal class SmallPromotionRepository(
    private val promotionService: PromotionService,
    private val clock: Clock,
    private val parser: PromotionParser
) : SmallPromotionSource {

    override fun get(): Promotion? {
        // Read once from the injected clock, so every promotion is checked against the same
        // instant.
        val now = OffsetDateTime.now(clock)
        val result = try {
            promotionService.getPromotions()
        } catch (e: XlException) {
            throw SmallPromotionException("Network error", e)
        }
        return result.also {
            if (!it.isSuccessful) {
                throw SmallPromotionException("Request not successful (${it.code})", it.throwable)
            }
        }.runCatching {
            // The "Body is null" exception thrown here is also caught by runCatching, so the
            // caller gets it as the cause of a "Parsing error".
            body?.promotions ?: throw SmallPromotionException("Body is null", throwable)
        }.getOrElse {
            throw SmallPromotionException("Parsing error", it)
        }.firstOrNull {
            // Both bounds are inclusive: a promotion whose endDate equals now still matches.
            it.type == "small" && now >= it.startDate && now <= it.endDate
        }?.let(parser::parse)
    }
}
