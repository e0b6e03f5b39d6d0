/*
 * One room's call data as the presenter reads it; duration counts seconds.
 */
package net.jalvivia.android.inboxplugin.call.repository

data class CallMessageInfos(
        val roomId: String,
        val status: CallStatus,
        val duration: Int,
        val memberName: String,
        val isAudioOnly: Boolean,
        val isMale: Boolean
)
