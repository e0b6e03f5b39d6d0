/*
 * Converts one JsonPromotion from the API model into the app's Promotion.
 */
package net.jalvivia.android.discover.promotions.repository

import net.jalvivia.android.api.xl.models.JsonPromotion
import net.jalvivia.android.discover.promotions.core.Promotion

interface PromotionParser {
    fun parse(promotion: JsonPromotion): Promotion
}
