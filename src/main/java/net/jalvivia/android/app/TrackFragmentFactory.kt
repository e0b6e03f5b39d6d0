/*
 * Lets the fragment manager create SpotifyTrackFragment with constructor arguments, which the
 * default reflective path cannot supply. Every other class name falls through to standard
 * FragmentFactory behaviour, which calls a no-argument constructor.
 */
package net.jalvivia.android.app

import android.content.Context
import android.content.res.Resources
import android.media.AudioManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.spotify.SpotifyStrings
import net.jalvivia.android.spotify.player.SpotifyPlayerModule
import net.jalvivia.android.spotify.track.SpotifyTrackFragment
import net.jalvivia.android.spotify.track.SpotifyTrackModule
import net.jalvivia.android.spotify.track.SpotifyTrackViewModelFactory
import net.jalvivia.android.tracker.AppTracker

class TrackFragmentFactory(
    val context: Context,
    val router: AppRouter,
    val executorFactory: ExecutorFactory,
    val appTracker: AppTracker,
    val audioManager: AudioManager,
    val resources: Resources
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val fragmentClass = loadFragmentClass(classLoader, className)

        // KClass objects are compared, so only the exact class takes this branch and a subclass
        // goes to super.
        val fragment = when (fragmentClass.kotlin) {
            SpotifyTrackFragment::class -> {
                createTrackFragment()
            }
            else -> super.instantiate(classLoader, className)
        }
        return fragment
    }

    private fun createTrackFragment() = SpotifyTrackFragment(
        appTracker = appTracker,
        viewModelFactory = {
            SpotifyTrackViewModelFactory(
                spotifyPlayerModule = SpotifyPlayerModule(audioManager),
                spotifyTrackModule = SpotifyTrackModule(
                    context = context,
                    clientId = resources.getString(SpotifyStrings.clientIdRes),
                    redirectionUrl = resources.getString(SpotifyStrings.redirectUriRes)
                ),
                executorFactory = executorFactory
            )
        }
    )
}
