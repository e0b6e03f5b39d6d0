/*
 * A picture URL with a main flag; the presenter keeps only the URL.
 */
package net.jalvivia.android.one.profile.view.member.core

data class ProfilePicture(
    val url: String,
    val isMain: Boolean
)
