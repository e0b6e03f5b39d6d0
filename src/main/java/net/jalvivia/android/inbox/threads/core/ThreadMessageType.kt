/*
 * Kinds of message a thread can carry, including drafts and calls.
 */
package net.jalvivia.android.inbox.threads.core

enum class ThreadMessageType {
    TEXT,
    SONG,
    GIF,
    DRAFT,
    UNSUPPORTED,
    PREDEFINED_REPLY,
    VIDEO_CALL,
    VIDEO_CALL_ENABLED,
    AUDIO_CALL
}
