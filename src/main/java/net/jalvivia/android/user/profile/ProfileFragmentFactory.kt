/*
 * Builds fragments for the profile area. It builds the Spotify track fragment by hand, passing the
 * tracker and a lambda that builds its view model factory, and leaves every other class to the
 * default FragmentFactory path, which creates fragments by reflection. The lambda captures this
 * factory's context, resources, audio manager and executor factory, so they stay reachable as long
 * as a fragment holds it.
 */
package net.jalvivia.android.user.profile

import android.content.Context
import android.content.res.Resources
import android.media.AudioManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.spotify.player.SpotifyPlayerModule
import net.jalvivia.android.spotify.track.SpotifyTrackFragment
import net.jalvivia.android.spotify.track.SpotifyTrackModule
import net.jalvivia.android.spotify.track.SpotifyTrackViewModelFactory
import net.jalvivia.android.tracker.AppTracker

class ProfileFragmentFactory(
    private val context: Context,
    private val router: AppRouter,
    private val appTracker: AppTracker,
    private val audioManager: AudioManager,
    private val resources: Resources,
    private val executorFactory: ExecutorFactory
) : FragmentFactory() {

    /**
     * The match uses KClass equality, so only SpotifyTrackFragment itself is special-cased; its
     * subclasses go to super, which needs a public no-argument constructor.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val fragmentClass = loadFragmentClass(classLoader, className)
        return when (fragmentClass.kotlin) {
            SpotifyTrackFragment::class -> createSpotifyTrackFragment()
            else -> super.instantiate(classLoader, className)
        }
    }

    private fun createSpotifyTrackFragment(): Fragment {
        // The lambda is called whenever the fragment asks for a factory. Each call creates a new
        // SpotifyPlayerModule and reads the Spotify strings from resources again.
        return SpotifyTrackFragment(appTracker) {
            SpotifyTrackViewModelFactory(
                spotifyPlayerModule = SpotifyPlayerModule(
                    audioManager = audioManager
                ),
                spotifyTrackModule = SpotifyTrackModule(
                    context = context,
                    clientId = resources.getString(ProfileStringIds.spotifyClientId),
                    redirectionUrl = resources.getString(ProfileStringIds.spotifyRedirectUrl)
                ),
                executorFactory = executorFactory
            )
        }
    }
}
