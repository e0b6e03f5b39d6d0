/*
 * Receives either the loaded profile or the error from loadProfile.
 */
package net.jalvivia.android.app.core

import net.jalvivia.android.app.model.EditProfile

interface SectionOrderView {

    fun onProfileLoaded(profile: EditProfile)

    fun onError(exception: Throwable)

}
