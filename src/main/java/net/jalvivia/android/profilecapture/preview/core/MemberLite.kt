/*
 * Minimal member data that the preview renders: photo, name, city and age.
 */
package net.jalvivia.android.profilecapture.preview.core

data class MemberLite(
    val photoUrl: String?,
    val name: String,
    val city: String,
    val age: Int
)
