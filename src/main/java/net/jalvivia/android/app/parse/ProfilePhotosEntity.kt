/*
 * Holds a profile's optional main photo and its list of photo URLs.
 */
package net.jalvivia.android.app.parse

data class ProfilePhotosEntity (
    val mainPhoto: String?,
    val profilePhotosUrl: List<String>
)
