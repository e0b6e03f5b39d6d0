/*
 * Configures the route that opens a profile from the visits list with its own detach mode, display
 * mode, tag and URI-derived arguments.
 */
package net.jalvivia.android.app.home

import net.jalvivia.android.activities.lists.profile.list.ProfileListFragment

internal object ProfileVisitRoute : Function1<FragmentRoute<ProfileListFragment>, Unit> {

    override fun invoke(route: FragmentRoute<ProfileListFragment>) {
        // Unlike the shared visits configuration in ActivityRoutes, this configuration also sets
        // detach to BACK.
        route.applyConfiguration(
            DefaultRouteConfiguration(
                detach = DetachMode.BACK,
                display = DecorationMode.OVER_APP_DECORATION
            )
        )
        route.tag = "profile-display-from-visits"
        route.withArguments(ProfileVisitArguments)
    }

}
