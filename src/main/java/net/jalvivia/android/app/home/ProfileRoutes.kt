/*
 * Registers the profile-edit and picture-upload routes, both drawn over the app decoration. Only
 * profile-edit passes a source tab and builds its fragment arguments from the URI.
 */
package net.jalvivia.android.app.home

import net.jalvivia.android.app.EditProfileFragment
import net.jalvivia.android.app.home.DecorationMode.OVER_APP_DECORATION
import net.jalvivia.android.app.home.MainTab.ME
import net.jalvivia.android.app.home.ThemeStyle.DARK
import net.jalvivia.android.choosephoto.list.ChoosePhotoListFragment

fun HostRouter.registerProfileRoutes() {
    addTypedRoute("/profile-edit", EditProfileFragment::class) {
        applyConfiguration(
            DefaultRouteConfiguration(
                display = OVER_APP_DECORATION,
                statusBarIconStyle = DARK
            )
        )
        tag = "profile-edit"
        // Passes the ME tab, while the configuration's menu stays at its HOME default.
        setSource(ME)
        // For /profile-edit?answer_name=x, the fragment receives
        // EditProfileFragment.newArguments("x").
        withArguments(ProfileEditArguments)
    }

    // No withArguments call here, so this registration sets no arguments factory.
    addTypedRoute("/picture-upload", ChoosePhotoListFragment::class) {
        applyConfiguration(
            DefaultRouteConfiguration(
                display = OVER_APP_DECORATION
            )
        )
        tag = "picture-upload"
    }
}
