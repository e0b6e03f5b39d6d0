package net.jalvivia.android.call.common

/**
 * Steps of a 1:1 call, shared by the call activity and its fragment.
 */
enum class CallState {
    INIT,
    WAIT_FOR_STREAM,
    STREAM_RECEIVED,
    WAIT_CALL_TRANSITION,
    CALL,
    CTA,
    LEAVE,
    REPORT,
    MISSED_CALL,
    TERMINATED,
    ABORT
}
