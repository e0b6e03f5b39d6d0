/*
 * Declares fetching the editable profile, which can fail with EditProfileException.
 */
package net.jalvivia.android.app.core

import net.jalvivia.android.app.model.EditProfile

interface ProfileRepository {

    @Throws(EditProfileException::class)
    fun fetchProfile(): EditProfile

}
