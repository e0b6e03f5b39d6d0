/*
 * Builds ProfileSwipeFragment arguments from the URI's aboId query parameter, null if missing, for
 * the /profile-swipe/behaviour route.
 */
package net.jalvivia.android.app.home

import android.net.Uri
import android.os.Bundle
import net.jalvivia.android.one.profile.view.swipe.view.ProfileSwipeFragment

internal object SwipeBehaviourArguments : (Uri) -> Bundle {

    override fun invoke(uri: Uri) =
            uri
                    .getQueryParameter("aboId")
                    .let { ProfileSwipeFragment.argumentsFor(it) }
}
