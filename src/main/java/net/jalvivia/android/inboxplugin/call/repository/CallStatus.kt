/*
 * Call outcomes for a room; missed and declined ones share the missed icons.
 */
package net.jalvivia.android.inboxplugin.call.repository

enum class CallStatus {
    MISSED_CALL_RECEIVED,
    MISSED_CALL_INITIATED,
    ENDED_CALL_RECEIVED,
    ENDED_CALL_INITIATED,
    DECLINED_CALL_RECEIVED,
    DECLINED_CALL_INITIATED
}
