package net.jalvivia.android.spotify.player

import android.media.AudioManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

// Stand-in for the Spotify player SDK (not served): it plays nothing and only holds the preview shown.
class SpotifyPlayerModule(private val audioManager: AudioManager) {
    private val state = MutableLiveData<String?>()
    val liveData: LiveData<String?> = state
    val interactor: (String?) -> Unit = { state.value = it }
}
