package net.jalvivia.android.api.xl.models.apixl.boosts

/**
 * Body of GET /boosts.
 */
data class Boosts(val boosts: List<Boost>? = null)
