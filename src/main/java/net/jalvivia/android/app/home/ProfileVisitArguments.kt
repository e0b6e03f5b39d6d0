/*
 * Turns a profile-visit URI into ProfileListFragment arguments. The member id comes from the last
 * path segment and the entry point from the event_origin query parameter.
 */
package net.jalvivia.android.app.home

import android.net.Uri
import android.os.Bundle
import net.jalvivia.android.activities.lists.profile.list.ProfileListFragment

internal object ProfileVisitArguments : Function1<Uri, Bundle> {

    override fun invoke(uri: Uri): Bundle {
        // For /activities/visits/received/42?event_origin=list, lastPathSegment is 42. A URI with
        // no path segments throws IllegalArgumentException.
        val memberId = uri.lastPathSegment
            ?: throw IllegalArgumentException("aboId not found")
        val entryPoint = uri.requireQueryParameter("event_origin")

        return ProfileListFragment.createArgs(memberId, entryPoint)
    }

}
