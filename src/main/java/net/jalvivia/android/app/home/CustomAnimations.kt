/*
 * Groups four Int animation values under a name and offers two presets built from
 * NavigationDefaults. Route configurations pick one of these presets.
 */
package net.jalvivia.android.app.home

import net.jalvivia.android.common.navigation.NavigationDefaults

data class CustomAnimations(
    val name: String,
    val enter: Int,
    val exit: Int,
    val popEnter: Int,
    val popExit: Int
) {

    companion object {

        /**
         * Shares commonExit and commonPopEnter with modal and differs only in enter and pop-exit.
         * The swipe routes use this preset.
         */
        val first =
            CustomAnimations(
                "first",
                NavigationDefaults.firstEnter,
                NavigationDefaults.commonExit,
                NavigationDefaults.commonPopEnter,
                NavigationDefaults.firstPopExit
            )

        /**
         * The animations a DefaultRouteConfiguration gets when none is passed.
         */
        val modal =
            CustomAnimations(
                "modal",
                NavigationDefaults.modalEnter,
                NavigationDefaults.commonExit,
                NavigationDefaults.commonPopEnter,
                NavigationDefaults.modalPopExit
            )
    }
}
