package net.jalvivia.android.app.home

import androidx.fragment.app.Fragment
import net.jalvivia.android.app.ComposeProfileGalleryFragment
import net.jalvivia.android.app.screen.activities.profile.ProfileGalleryFragment
import net.jalvivia.remoteconfig.RemoteConfig
import kotlin.reflect.KClass

internal class ProfileViewerClassProvider(private val remoteConfig: RemoteConfig) : () -> KClass<out Fragment> {

    override fun invoke(): KClass<out Fragment> {
        // Only an exact Boolean true selects the compose gallery. A missing key or a non-Boolean
        // value falls back to ProfileGalleryFragment.
        return if(remoteConfig.forNamespace("feature-flip")["compose_gallery"] == true) {
            ComposeProfileGalleryFragment::class
        } else {
            ProfileGalleryFragment::class
        }
    }

}
