/*
 * Builds gallery arguments for a member's profile from a deep link, choosing the builder by the
 * compose_gallery flag. Both branches pass the same four values; only the target fragment's
 * builder differs.
 */
package net.jalvivia.android.app.home

import android.net.Uri
import android.os.Bundle
import net.jalvivia.android.app.ComposeProfileGalleryFragment
import net.jalvivia.android.app.screen.activities.profile.ProfileGalleryFragment
import net.jalvivia.remoteconfig.RemoteConfig

internal class ProfileViewerArgumentsMapper(private val remoteConfig: RemoteConfig) : (Uri) -> Bundle {

    override fun invoke(url: Uri): Bundle {
        return if(remoteConfig.forNamespace("feature-flip").getBoolean("compose_gallery") == true) {
            // For /profile-viewer/42?currentPosition=2, the id is "42" and the position is 2, and
            // the origin and buttons take their defaults. A URL with no last segment throws
            // IllegalArgumentException, and buttons show only for "true" in any letter case.
            ComposeProfileGalleryFragment.createArguments(
                id = url.lastPathSegment ?: throw IllegalArgumentException("aboId not found"),
                currentPosition = getIntParameter(url, "currentPosition", 0),
                eventOrigin = url.getQueryParameterOrDefault("event_origin", "UNDEF"),
                displayInteractionButtons = url.getQueryParameterOrDefault("displayInteractionsButtons", "true").toBoolean()
            )
        } else {
            ProfileGalleryFragment.newInstance(
                url.lastPathSegment ?: throw IllegalArgumentException("aboId not found"),
                getIntParameter(url, "currentPosition", 0),
                url.getQueryParameterOrDefault("event_origin", "UNDEF"),
                url.getQueryParameterOrDefault("displayInteractionsButtons", "true").toBoolean()
            )
        }
    }
}
