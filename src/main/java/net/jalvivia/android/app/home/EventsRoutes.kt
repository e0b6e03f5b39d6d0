/*
 * Adds the social events routes to a HostRouter. Each one attaches the EVENTS main tab and a tag
 * equal to its path without the leading slash, with any `*` segment dropped. Routes whose fragment
 * needs input build its arguments from the matched link: the two legal pages read the source query
 * parameter, and the event pages read the event id from the path.
 */
package net.jalvivia.android.app.home

import net.jalvivia.android.socialevents.attendeelist.AttendeeListFragment
import net.jalvivia.android.socialevents.detail.EventDetailFragment
import net.jalvivia.android.socialevents.list.SocialEventsListFragment
import net.jalvivia.android.socialevents.registration.EventRegistrationFragment
import net.jalvivia.android.socialevents.uge.detail.UgeDetailFragment
import net.jalvivia.android.socialevents.uge.legal.LegalGroupFragment
import net.jalvivia.android.socialevents.uge.legal.LegalMeetupFragment

/** The links of SocialEventsRouter; an event's links carry its id as the second path segment. */
fun HostRouter.registerEventsRoutes() {
    addTypedRoute("/social-events", SocialEventsListFragment::class) {
        applyConfiguration(DefaultRouteConfiguration(tag = "social-events", menu = MainTab.EVENTS))
    }
    // Before the `*` routes: UriMatcher follows the first child that matches a segment.
    addTypedRoute("/social-events/uge", UgeDetailFragment::class) {
        applyConfiguration(DefaultRouteConfiguration(tag = "social-events/uge", menu = MainTab.EVENTS))
    }
    addTypedRoute("/social-events/uge-legal-meetup", LegalMeetupFragment::class) {
        applyConfiguration(DefaultRouteConfiguration(tag = "social-events/uge-legal-meetup", menu = MainTab.EVENTS))
        // Copies the link's source query parameter into the fragment's arguments; the legal group
        // route below does the same.
        withArguments { LegalMeetupFragment.createArguments(requireQueryParameter("source")) }
    }
    addTypedRoute("/social-events/uge-legal-group", LegalGroupFragment::class) {
        applyConfiguration(DefaultRouteConfiguration(tag = "social-events/uge-legal-group", menu = MainTab.EVENTS))
        withArguments { LegalGroupFragment.createArguments(requireQueryParameter("source")) }
    }
    addTypedRoute("/social-events/*/detail", EventDetailFragment::class) {
        applyConfiguration(DefaultRouteConfiguration(tag = "social-events/detail", menu = MainTab.EVENTS))
        // pathSegments[1] is the segment that `*` matched: for /social-events/42/detail the
        // segments are social-events, 42 and detail, so the id is 42.
        withArguments { EventDetailFragment.createArguments(pathSegments[1]) }
    }
    addTypedRoute("/social-events/*/subscribe", EventRegistrationFragment::class) {
        applyConfiguration(DefaultRouteConfiguration(tag = "social-events/subscribe", menu = MainTab.EVENTS))
        // Same id position as the detail route, taken from the `*` segment.
        withArguments { EventRegistrationFragment.buildArguments(pathSegments[1]) }
    }
    addTypedRoute("/social-events/*/attendees", AttendeeListFragment::class) {
        applyConfiguration(DefaultRouteConfiguration(tag = "social-events/attendees", menu = MainTab.EVENTS))
        withArguments { AttendeeListFragment.buildArgs(pathSegments[1]) }
    }
}
