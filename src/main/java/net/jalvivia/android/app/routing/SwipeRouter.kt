/*
 * Builds profile-swipe links in which the last path segment picks the category and an optional
 * aboId query names the profile.
 */
package net.jalvivia.android.app.routing

import android.content.Intent
import net.jalvivia.android.routing.ProfileSwipeRoutes

internal class SwipeRouter(base: UriRouter) : ProfileSwipeRoutes, UriRouter by base {
    override fun profileSwipeStart(aboId: String?) = buildLink("/profile-swipe/shuffle") {
        if (aboId != null) appendQueryParameter("aboId", aboId)
    }

    /**
     * category is placed into the path string unchanged, so hot gives /profile-swipe/hot; the
     * other two methods fix the segment to shuffle and potentialmutual.
     */
    override fun displayProfileSwipe(category: String, aboId: String?): Intent = buildLink("/profile-swipe/$category") {
        if (aboId != null) appendQueryParameter("aboId", aboId)
    }

    override fun profileSwipeBack(aboId: String?) = buildLink("/profile-swipe/potentialmutual") {
        if (aboId != null) appendQueryParameter("aboId", aboId)
    }
}
