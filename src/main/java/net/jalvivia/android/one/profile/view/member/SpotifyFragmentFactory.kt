/*
 * Fragment factory that builds SpotifyTrackFragment with injected dependencies and leaves every
 * other fragment class to the default FragmentFactory behaviour. The track fragment receives the
 * tracker and a lambda that assembles its view model factory from a track module and a player
 * module.
 */
package net.jalvivia.android.one.profile.view.member

import android.content.Context
import android.content.res.Resources
import android.media.AudioManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.spotify.R
import net.jalvivia.android.spotify.player.SpotifyPlayerModule
import net.jalvivia.android.spotify.track.SpotifyTrackFragment
import net.jalvivia.android.spotify.track.SpotifyTrackModule
import net.jalvivia.android.spotify.track.SpotifyTrackViewModelFactory
import net.jalvivia.android.tracker.AppTracker

class SpotifyFragmentFactory(
    private val context: Context,
    private val router: AppRouter,
    private val appTracker: AppTracker,
    private val audioManager: AudioManager,
    private val resources: Resources,
    private val executorFactory: ExecutorFactory
) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val fragmentClass = loadFragmentClass(classLoader, className)
        // Compares exact classes, so a subclass of SpotifyTrackFragment falls through to the
        // default reflective instantiation.
        return if (fragmentClass.kotlin == SpotifyTrackFragment::class) {
            createSpotifyFragment()
        } else {
            super.instantiate(classLoader, className)
        }
    }

    fun createSpotifyFragment(): Fragment {
        return SpotifyTrackFragment(
            appTracker,
        ) {
            // Runs each time the fragment invokes the lambda, building a new track module from two
            // string resources and a new player module on the shared audio manager.
            val trackModule = SpotifyTrackModule(
                context,
                resources.getString(R.string.profile_song_spotify_id),
                resources.getString(R.string.profile_song_spotify_secret)
            )
            val playerModule = SpotifyPlayerModule(audioManager)
            SpotifyTrackViewModelFactory(playerModule, trackModule, executorFactory)
        }
    }

}
