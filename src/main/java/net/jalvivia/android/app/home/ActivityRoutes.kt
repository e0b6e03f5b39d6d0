/*
 * Registers the activity-list routes on a HostRouter, mapping visit and favorite paths to their
 * fragments, each under a tag. The two favorite lists reuse one fragment class and differ only in
 * tag and argument builder.
 */
package net.jalvivia.android.app.home

import net.jalvivia.android.activities.list.favorites.FavoritesFragment
import net.jalvivia.android.activities.list.visits.VisitsFragment
import net.jalvivia.android.activities.lists.favorites.filtered.FavoritesFilteredFragment
import net.jalvivia.android.activities.lists.profile.list.ProfileListFragment
import net.jalvivia.android.activities.lists.visits.filtered.VisitsFilteredFragment

internal fun HostRouter.registerActivityRoutes() {
    // This one configuration instance, which sets display over the app decoration, is applied to
    // every route here except the profile route, which builds its own in ProfileVisitRoute.
    val visits = DefaultRouteConfiguration(display = DecorationMode.OVER_APP_DECORATION)

    // This path and the received path below open the same VisitsFragment under the same "visits"
    // tag.
    addTypedRoute("/activities/visits", VisitsFragment::class) {
        applyConfiguration(visits)
        tag = "visits"
    }
    addTypedRoute("/activities/visits/received", VisitsFragment::class) {
        applyConfiguration(visits)
        tag = "visits"
    }
    // The final segment is where ProfileVisitArguments reads the member id, as the URI's last path
    // segment.
    addTypedRoute("/activities/visits/received/#", ProfileListFragment::class, ProfileVisitRoute)
    addTypedRoute("/activities/visits/received/filtered", VisitsFilteredFragment::class) {
        applyConfiguration(visits)
        tag = "visits_filtered"
    }
    addTypedRoute("/activities/favorites/received", FavoritesFragment::class) {
        applyConfiguration(visits)
        tag = "favorite_received"
        withArguments(ReceivedFavoritesArguments)
    }
    addTypedRoute("/activities/favorites/received/filtered", FavoritesFilteredFragment::class) {
        applyConfiguration(visits)
        tag = "favorites_filtered"
    }
    addTypedRoute("/activities/favorites/sent", FavoritesFragment::class) {
        applyConfiguration(visits)
        tag = "favorite_sent"
        withArguments(SentFavoritesArguments)
    }
}
