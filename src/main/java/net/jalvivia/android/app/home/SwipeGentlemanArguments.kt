/*
 * Reads aboId from the route URI, null when it is absent, and passes it to
 * ProfileSwipeFragment.argumentsFor for /profile-swipe/gentleman.
 */
package net.jalvivia.android.app.home

import android.net.Uri
import android.os.Bundle
import net.jalvivia.android.one.profile.view.swipe.view.ProfileSwipeFragment

internal object SwipeGentlemanArguments : (Uri) -> Bundle {

    override fun invoke(uri: Uri) =
            uri
                    .getQueryParameter("aboId")
                    .let { ProfileSwipeFragment.argumentsFor(it) }
}
