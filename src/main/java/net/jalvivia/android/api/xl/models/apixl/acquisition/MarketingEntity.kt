package net.jalvivia.android.api.xl.models.apixl.acquisition

/**
 * An install attribution: the creative, campaign and ad group that brought the member.
 */
data class MarketingEntity(val creative: String, val campaign: String, val adgroup: String)
