/*
 * Extracts a member's main photo and other photo URLs.
 */
package net.jalvivia.android.app.parse

import net.jalvivia.android.api.xl.models.apixl.members.Member

interface ProfilePicturesParser {
    fun parsePictures(member: Member): ProfilePhotosEntity
}
