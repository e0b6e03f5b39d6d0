/*
 * Builds the two view models the track screen uses, choosing by the requested class and pulling
 * dependencies from the injected modules. The match is on the exact class object, so a subclass or
 * any other ViewModel type throws IllegalArgumentException. Each call constructs a new view model,
 * while the interactor and liveData passed in come from the modules it was given.
 */
package net.jalvivia.android.spotify.track

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.spotify.player.SpotifyPlayerModule
import net.jalvivia.android.spotify.player.SpotifyPlayerViewModel

class SpotifyTrackViewModelFactory(
    private val spotifyPlayerModule: SpotifyPlayerModule,
    private val spotifyTrackModule: SpotifyTrackModule,
    private val executorFactory: ExecutorFactory,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        SpotifyPlayerViewModel::class.java -> createPlayerViewModel()
        SpotifyTrackViewModel::class.java -> createTrackViewModel()
        else -> throw IllegalArgumentException("cannot build $modelClass")
    } as T

    private fun createPlayerViewModel(): SpotifyPlayerViewModel =
        SpotifyPlayerViewModel(spotifyPlayerModule.interactor, spotifyPlayerModule.liveData)

    private fun createTrackViewModel(): SpotifyTrackViewModel =
        SpotifyTrackViewModel(spotifyTrackModule.interactor, spotifyTrackModule.liveData, executorFactory.ioContext)
}
