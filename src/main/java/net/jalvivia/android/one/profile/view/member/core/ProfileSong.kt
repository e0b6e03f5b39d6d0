/*
 * A song reference; only the type "spotify" yields an id for the view.
 */
package net.jalvivia.android.one.profile.view.member.core

data class ProfileSong(
    val id: String?,
    val type: String?
)
