/*
 * Builds fragments for the FragmentManager. SpotifyTrackFragment is constructed here with its
 * tracker and a view-model factory lambda, and every other class goes through the default
 * FragmentFactory instantiation.
 */
package net.jalvivia.android.inbox.invitations.cards.profile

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

internal class ProfileFragmentFactory(
    private val context: Context,
    private val router: AppRouter,
    private val appTracker: AppTracker,
    private val audioManager: AudioManager,
    private val resources: Resources,
    private val executorFactory: ExecutorFactory
    ) : FragmentFactory() {


    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // loadFragmentClass resolves the name through the class loader, and comparing KClass
        // values matches only that exact class, not its subclasses.
        return when (loadFragmentClass(classLoader, className).kotlin) {
            SpotifyTrackFragment::class -> createSpotifyFragment()
            else -> super.instantiate(classLoader, className)
        }
    }

    private fun createSpotifyFragment(): Fragment {
        // The view-model factory is built inside the lambda, so the client ID and redirect URI
        // strings are read from resources each time the lambda is invoked, not when the fragment
        // is created.
        return SpotifyTrackFragment(appTracker) {
            SpotifyTrackViewModelFactory(
                SpotifyPlayerModule(audioManager),
                SpotifyTrackModule(
                    context,
                    resources.getString(SpotifyStrings.clientIdRes),
                    resources.getString(SpotifyStrings.redirectUriRes)
                ),
                executorFactory
            )
        }
    }

}
