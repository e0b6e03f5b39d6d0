package net.jalvivia.android.app.routing

import android.content.Intent
import net.jalvivia.android.routing.MediaRoutes

/**
 * Implements [MediaRoutes] with the deep link to the FAQ screen
 */
class FaqRouter(
    private val base: UriRouter
) : MediaRoutes, UriRouter by base {

    /**
     * Plain path link with no query parameters or extras added here.
     */
    override fun faqIntent(): Intent =
        buildLink("/faq")
}
