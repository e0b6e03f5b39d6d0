/*
 * Fetches the single mini-site badge, taking no member id, and reports failure through the nested
 * GentlemanMiniSiteException.
 */
package net.jalvivia.android.gentlemanbadge.badge.core

/** The mini-site that presents the badge. */
interface GentlemanMiniSiteRepository {
    @Throws(GentlemanMiniSiteException::class)
    fun getMiniSiteBadge(): MiniSiteBadge

    class GentlemanMiniSiteException(message: String, cause: Throwable? = null) : Exception(message, cause)
}
