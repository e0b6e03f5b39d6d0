package net.jalvivia.android.api.xl.models

/**
 * Body of GET /promotions.
 */
data class JsonPromotions(val promotions: List<JsonPromotion> = emptyList())
