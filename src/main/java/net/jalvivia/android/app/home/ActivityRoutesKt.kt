package net.jalvivia.android.app.home

import net.jalvivia.android.activities.list.favorites.FavoritesFragment
import net.jalvivia.android.activities.list.visits.VisitsFragment
import net.jalvivia.android.activities.lists.favorites.filtered.FavoritesFilteredFragment
import net.jalvivia.android.activities.lists.profile.list.ProfileListFragment
import net.jalvivia.android.activities.lists.visits.filtered.VisitsFilteredFragment

internal fun HostRouter.registerActivityRoutes() {
    // Every list route here shares this one configuration, so they all draw over the app
    // decoration. The profile route sets its own configuration.
    val visits = DefaultRouteConfiguration(decoration = DecorationMode.OVER_APP_DECORATION)

    // "/activities/visits" and "/activities/visits/received" open the same fragment with the same
    // tag.
    route("/activities/visits", VisitsFragment::class) {
        configure(visits)
        tag = "visits"
    }
    route("/activities/visits/received", VisitsFragment::class) {
        configure(visits)
        tag = "visits"
    }
    // ProfileVisitArguments reads the last path segment as the member id. ProfileVisitRoute sets
    // the tag and detach mode.
    route("/activities/visits/received/#", ProfileListFragment::class, ProfileVisitRoute)
    route("/activities/visits/received/filtered", VisitsFilteredFragment::class) {
        configure(visits)
        tag = "visits_filtered"
    }
    // Received and sent favorites share FavoritesFragment. The arguments object fixes the
    // direction, and the tags keep the two apart.
    route("/activities/favorites/received", FavoritesFragment::class) {
        configure(visits)
        tag = "favorite_received"
        arguments(ReceivedFavoritesArguments)
    }
    route("/activities/favorites/received/filtered", FavoritesFilteredFragment::class) {
        configure(visits)
        tag = "favorites_filtered"
    }
    route("/activities/favorites/sent", FavoritesFragment::class) {
        configure(visits)
        tag = "favorite_sent"
        arguments(SentFavoritesArguments)
    }
}
