/*
 * Builds FavoritesFragment arguments for the received direction. The URI is ignored, so every
 * match of the route gets the same bundle.
 */
package net.jalvivia.android.app.home

import android.net.Uri
import android.os.Bundle
import net.jalvivia.android.activities.list.favorites.FavoritesFragment
import net.jalvivia.android.api.xl.models.enums.Direction

internal object ReceivedFavoritesArguments : Function1<Uri, Bundle> {

    /**
     * SentFavoritesArguments differs only in passing Direction.SENT.
     */
    override fun invoke(uri: Uri): Bundle = FavoritesFragment.createArguments(Direction.RECEIVED)

}
