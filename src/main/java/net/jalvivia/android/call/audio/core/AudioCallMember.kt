/*
 * Domain form of the member shown in an audio call, with nullable photo links.
 */
package net.jalvivia.android.call.audio.core

data class AudioCallMember(
        val aboId: String,
        val nickname: String,
        val blurredPhoto: String?,
        val mainPhoto: String?,
        val isMale: Boolean
)
