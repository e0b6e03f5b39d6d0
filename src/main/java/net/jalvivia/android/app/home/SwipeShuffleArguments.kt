/*
 * Maps a route URI's aboId query parameter, null when absent, to ProfileSwipeFragment arguments
 * for the /profile-swipe/shuffle route.
 */
package net.jalvivia.android.app.home

import android.net.Uri
import android.os.Bundle
import net.jalvivia.android.one.profile.view.swipe.view.ProfileSwipeFragment

internal object SwipeShuffleArguments : (Uri) -> Bundle {

    override fun invoke(uri: Uri) =
            uri
                    .getQueryParameter("aboId")
                    .let { ProfileSwipeFragment.argumentsFor(it) }
}
