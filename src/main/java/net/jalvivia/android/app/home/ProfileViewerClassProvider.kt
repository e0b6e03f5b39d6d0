package net.jalvivia.android.app.home

import androidx.fragment.app.Fragment
import net.jalvivia.android.app.ComposeProfileGalleryFragment
import net.jalvivia.android.app.screen.activities.profile.ProfileGalleryFragment
import net.jalvivia.remoteconfig.RemoteConfig
import kotlin.reflect.KClass

internal class ProfileViewerClassProvider(private val remoteConfig: RemoteConfig) : () -> KClass<out Fragment> {

    override fun invoke(): KClass<out Fragment> {
        // The stored configuration holds strings, so the flag is read as a Boolean ("true" or
        // true selects the compose gallery); a missing key falls back to ProfileGalleryFragment.
        return if(remoteConfig.forNamespace("feature-flip").getBoolean("compose_gallery") == true) {
            ComposeProfileGalleryFragment::class
        } else {
            ProfileGalleryFragment::class
        }
    }

}
