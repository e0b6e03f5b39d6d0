package net.jalvivia.android.profile.full.card.core

/**
 * Picture of profile
 *
 * @param url          Url of picture
 * @param isMain       Is main member picture
 */
data class ProfilePicture(
    val url: String,
    val isMain: Boolean
)
