/*
 * Registers the seven /profile-swipe routes, all sharing one configuration: drawn over the app
 * decoration, the discover status bar colour with dark icons, the first animation preset and BACK
 * detach. Each route pairs a path with a fragment class, a tag equal to the path without its
 * leading slash, and an argument object. Every one of those argument objects reads aboId from the
 * URI and passes it through ProfileSwipeFragment.argumentsFor.
 */
package net.jalvivia.android.app.home

import net.jalvivia.android.app.home.DecorationMode.OVER_APP_DECORATION
import net.jalvivia.android.app.home.DetachMode.BACK
import net.jalvivia.android.app.home.ThemeStyle.DARK
import net.jalvivia.android.discover.navigation.DiscoverNavigation
import net.jalvivia.android.one.profile.view.swipe.view.SwipeAltFragment
import net.jalvivia.android.one.profile.view.swipe.view.SwipeListFragment
import net.jalvivia.android.one.profile.view.swipe.view.SwipeMainFragment
import net.jalvivia.android.one.profile.view.swipe.view.SwipeMembersPagerOnline
import net.jalvivia.android.one.profile.view.swipe.view.SwipeMembersPagerAroundMe
import net.jalvivia.android.one.profile.view.swipe.view.SwipeMembersPagerGentleman
import net.jalvivia.android.one.profile.view.swipe.view.SwipeMembersPagerBehavior

fun HostRouter.registerSwipeRoutes() {
    // This configuration is built once and passed to every route below, so changing it changes all
    // seven. Its menu and tag keep their defaults, HOME and an empty string.
    val configuration =
        DefaultRouteConfiguration(
            display = OVER_APP_DECORATION,
            statusBarBackgroundColor = DiscoverNavigation.statusBarColor,
            statusBarIconStyle = DARK,
            animations = CustomAnimations.first,
            detach = BACK
        )

    // For /profile-swipe/online?aboId=42, the fragment receives argumentsFor("42"); without aboId,
    // it receives argumentsFor(null).
    addTypedRoute("/profile-swipe/online", SwipeMembersPagerOnline::class) {
        applyConfiguration(configuration)
        tag = "profile-swipe/online"
        withArguments(SwipeOnlineArguments)
    }

    addTypedRoute("/profile-swipe/gentleman", SwipeMembersPagerGentleman::class) {
        applyConfiguration(configuration)
        tag = "profile-swipe/gentleman"
        withArguments(SwipeGentlemanArguments)
    }

    addTypedRoute("/profile-swipe/behaviour", SwipeMembersPagerBehavior::class) {
        applyConfiguration(configuration)
        tag = "profile-swipe/behaviour"
        withArguments(SwipeBehaviourArguments)
    }

    // Shuffle, potentialmutual and reversesearch use the list, main and alt fragments rather than
    // a members pager.
    addTypedRoute("/profile-swipe/shuffle", SwipeListFragment::class) {
        applyConfiguration(configuration)
        tag = "profile-swipe/shuffle"
        withArguments(SwipeShuffleArguments)
    }

    addTypedRoute("/profile-swipe/around-me", SwipeMembersPagerAroundMe::class) {
        applyConfiguration(configuration)
        tag = "profile-swipe/around-me"
        withArguments(SwipeAroundMeArguments)
    }

    // Both path and tag spell potentialmutual without a hyphen, unlike around-me.
    addTypedRoute("/profile-swipe/potentialmutual", SwipeMainFragment::class) {
        applyConfiguration(configuration)
        tag = "profile-swipe/potentialmutual"
        withArguments(SwipePotentialMutualArguments)
    }

    addTypedRoute("/profile-swipe/reversesearch", SwipeAltFragment::class) {
        applyConfiguration(configuration)
        tag = "profile-swipe/reversesearch"
        withArguments(SwipeReverseSearchArguments)
    }
}
