/*
 * Enumerates the seven origin values a care flow can be started with.
 */
package net.jalvivia.android.flow.care

enum class FlowCareOrigin {

    ANTI_CYBER_HARASSMENT,
    AUDIO_CALL,
    CONVERSATION_DETAIL,
    INVITATION,
    LIVE_ROOM,
    PROFILE,
    VIDEO_CALL;

}
