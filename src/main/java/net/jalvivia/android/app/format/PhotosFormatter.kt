/*
 * Declares the conversion of parsed profile photos into their view state.
 */
package net.jalvivia.android.app.format

import net.jalvivia.android.app.parse.ProfilePhotosEntity

interface PhotosFormatter {
    fun format(profilePhotosEntity: ProfilePhotosEntity): ProfilePhotosViewState
}
