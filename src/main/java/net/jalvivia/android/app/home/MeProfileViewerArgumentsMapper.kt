/*
 * Builds gallery arguments for the user's own profile from a deep link. The id is always "me", the
 * event origin is null and interaction buttons are hidden; only currentPosition comes from the
 * URL, and it defaults to 0.
 */
package net.jalvivia.android.app.home

import android.net.Uri
import android.os.Bundle
import net.jalvivia.android.app.ComposeProfileGalleryFragment
import net.jalvivia.android.app.screen.activities.profile.ProfileGalleryFragment
import net.jalvivia.remoteconfig.RemoteConfig

internal class MeProfileViewerArgumentsMapper(private val remoteConfig: RemoteConfig) : (Uri) -> Bundle {

    override fun invoke(url: Uri): Bundle {
        // Any flag value other than true, including null, selects the ProfileGalleryFragment
        // arguments.
        return if(remoteConfig.forNamespace("feature-flip").getBoolean("compose_gallery") == true) {
            ComposeProfileGalleryFragment.createArguments(
                id = "me",
                currentPosition = getIntParameter(url, "currentPosition", 0),
                eventOrigin = null,
                displayInteractionButtons = false
            )
        } else {
            ProfileGalleryFragment.newInstance(
                "me",
                getIntParameter(url, "currentPosition", 0),
                null,
                false
            )
        }
    }
}
