/*
 * Registers the profile display and profile viewer deep-link routes on HostRouter, and provides
 * getIntParameter for reading integer query parameters with a fallback.
 */
package net.jalvivia.android.app.home

import android.net.Uri
import net.jalvivia.android.members.profile.full.view.ProfileFullMemberFragment
import net.jalvivia.android.user.profile.view.ProfileFullUserFragment
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * For example, currentPosition=3 yields 3, while a missing parameter or currentPosition=abc yields
 * the default.
 */
internal fun getIntParameter(uri: Uri, name: String, default: Int): Int = uri.parseIntParameter(name, default)

// Falls back to the default when the parameter is missing or not an integer
private fun Uri.parseIntParameter(name: String, default: Int): Int = try {
    getQueryParameter(name)?.toInt() ?: default
} catch (e: NumberFormatException) {
    default
}

fun HostRouter.registerProfileRoutes(remoteConfig: RemoteConfig) {

    // Shared by both profile-display routes: the screen is drawn over the app decoration with dark
    // status bar icons.
    val defaultMemberConfiguration = DefaultRouteConfiguration(
        display = DecorationMode.OVER_APP_DECORATION,
        statusBarIconStyle = ThemeStyle.DARK
    )

    // In RouteBuilder, applyConfiguration overwrites the tag and the source, so setTag and
    // setSource(null) must come after it to take effect.
    addTypedRoute("/profile-display/me", ProfileFullUserFragment::class) {
        applyConfiguration(defaultMemberConfiguration)
        setTag("profile-display/me")
        setSource(null)
    }

    addTypedRoute("/profile-display/#", ProfileFullMemberFragment::class) {
        applyConfiguration(defaultMemberConfiguration)
        setTag("profile-display")
        withArguments(MemberArgumentsMapper)
    }


    val defaultConfiguration = DefaultRouteConfiguration(
        display = DecorationMode.OVER_APP_DECORATION
    )

    // The fragment picker and the arguments mapper each read the compose_gallery flag separately,
    // so the class and its arguments match only if the flag reads the same both times.
    addRoute("/profile-viewer/#") {
        applyConfiguration(defaultConfiguration)
        setTag("profile-viewer")
        setFragmentPicker(ProfileViewerClassProvider(remoteConfig))
        withArguments(ProfileViewerArgumentsMapper(remoteConfig))
    }


    addRoute("/profile-viewer/me") {
        applyConfiguration(defaultConfiguration)
        setTag("profile-viewer")
        setFragmentPicker(MeProfileViewerClassProvider(remoteConfig))
        withArguments(MeProfileViewerArgumentsMapper(remoteConfig))
    }
}
