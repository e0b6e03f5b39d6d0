package net.jalvivia.android.api.xl.models.callinterests

/**
 * Whether the member shows a call badge of this type (audiocall, videocall).
 */
data class CallInterest(val type: String, val enabled: Boolean)
