/*
 * Reads the mini-site URL from BadgeGentlemenService and turns both transport errors and
 * unsuccessful responses into GentlemanMiniSiteException.
 */
package net.jalvivia.android.gentlemanbadge.badge.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.BadgeGentlemenService
import net.jalvivia.android.gentlemanbadge.badge.core.GentlemanMiniSiteRepository
import net.jalvivia.android.gentlemanbadge.badge.core.GentlemanMiniSiteRepository.GentlemanMiniSiteException
import net.jalvivia.android.gentlemanbadge.badge.core.MiniSiteBadge

class BadgeGentlemenRepository(private val service: BadgeGentlemenService) : GentlemanMiniSiteRepository {

    override fun getMiniSiteBadge(): MiniSiteBadge {
        val response = try {
            service.siteUrl
        } catch (e: XlException) {
            throw GentlemanMiniSiteException("Network error", e)
        }
        // A failed status throws with its code in the message, for example "Request not successful
        // (500)", and the response's throwable as the cause.
        if (!response.isSuccessful) throw GentlemanMiniSiteException("Request not successful (${response.code})", response.throwable)
        // A missing body or url still succeeds and gives MiniSiteBadge(null).
        return MiniSiteBadge(response.body?.url)
    }
}
