package net.jalvivia.android.spotify.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

/**
 * The preview of the track the player view shows; the stand-in module plays nothing.
 */
class SpotifyPlayerViewModel(
    private val interactor: (String?) -> Unit,
    val previewUrl: LiveData<String?>
) : ViewModel() {

    fun setPreviewUrl(url: String?) = interactor(url)
}
