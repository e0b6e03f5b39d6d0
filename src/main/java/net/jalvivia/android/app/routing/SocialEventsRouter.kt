/*
 * Builds the social events deep links through the delegated UriRouter. The per-event links share
 * the /social-events base and differ only in the segment appended after the event id, while only
 * the feed link goes through withClearHistory.
 */
package net.jalvivia.android.app.routing

import android.content.Intent
import net.jalvivia.android.routing.DiscoveryRoutes
import net.jalvivia.android.routing.withClearHistory

/**
 * Implements [DiscoveryRoutes] with the deep links to the social events screens
 */
class SocialEventsRouter(
    private val base: UriRouter
) : DiscoveryRoutes, UriRouter by base {

    override fun discoveryFeed(): Intent =
        buildLink("/social-events").withClearHistory()

    /**
     * The profile and filter links point at fixed sub-paths and carry the caller's source as a
     * query parameter.
     */
    override fun discoveryProfile(source: String): Intent =
        buildLink("/social-events/uge-legal-meetup") {
            appendQueryParameter("source", source)
        }

    override fun discoveryFilter(source: String): Intent =
        buildLink("/social-events/uge-legal-group") {
            appendQueryParameter("source", source)
        }

    override fun discoveryMatch(eventId: String): Intent =
        buildLink("/social-events") {
            // The id comes before the action segment, so eventId "e7" gives
            // /social-events/e7/detail.
            appendPath(eventId)
            appendPath("detail")
        }

    override fun discoveryEmpty(): Intent =
        buildLink("/social-events/uge")

    override fun discoveryLike(eventId: String): Intent =
        buildLink("/social-events") {
            appendPath(eventId)
            appendPath("subscribe")
        }

    override fun discoverySearch(eventId: String): Intent =
        buildLink("/social-events") {
            appendPath(eventId)
            appendPath("attendees")
        }
}
