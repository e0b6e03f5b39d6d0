/*
 * Callbacks for one gallery load: the loaded pictures on success, else the failure.
 */
package net.jalvivia.android.app.core

import net.jalvivia.android.common.profile.full.parse.ProfilePicturesEntity

interface ProfileGalleryPresenterContract {
    fun onPicturesLoaded(pictures: ProfilePicturesEntity)
    fun onError(throwable: Throwable)
}
