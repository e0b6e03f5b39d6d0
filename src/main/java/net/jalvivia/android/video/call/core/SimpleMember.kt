/*
 * Holds a member's id, name and isMale flag as value data.
 */
package net.jalvivia.android.video.call.core

data class SimpleMember(
    val id: String,
    val name: String,
    val isMale: Boolean
)
