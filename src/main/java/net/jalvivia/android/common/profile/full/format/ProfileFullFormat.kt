/*
 * Converts parsed profile pictures into the view state that holds the picture list and the
 * placeholder.
 */
package net.jalvivia.android.common.profile.full.format

import net.jalvivia.android.common.profile.full.parse.ProfilePicturesEntity

interface ProfileFullFormat {
    fun format(entity: ProfilePicturesEntity): ProfilePicturesViewState
}
