/*
 * Picks the gallery fragment class for the user's own profile from the compose_gallery flag,
 * reading the flag on every call; the choice must match MeProfileViewerArgumentsMapper's so that
 * the arguments fit the fragment.
 */
package net.jalvivia.android.app.home

import androidx.fragment.app.Fragment
import net.jalvivia.android.app.ComposeProfileGalleryFragment
import net.jalvivia.android.app.screen.activities.profile.ProfileGalleryFragment
import net.jalvivia.remoteconfig.RemoteConfig
import kotlin.reflect.KClass

internal class MeProfileViewerClassProvider(private val remoteConfig: RemoteConfig) : () -> KClass<out Fragment> {

    override fun invoke(): KClass<out Fragment> {
        return if(remoteConfig.forNamespace("feature-flip").getBoolean("compose_gallery") == true) {
            ComposeProfileGalleryFragment::class
        } else {
            ProfileGalleryFragment::class
        }
    }

}
