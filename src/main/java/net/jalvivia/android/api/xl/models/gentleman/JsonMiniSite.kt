package net.jalvivia.android.api.xl.models.gentleman

/**
 * The page that presents the gentleman badge.
 */
data class JsonMiniSite(val url: String? = null)
