/*
 * Joins reading, recording and clearing of the last typing time into one store type.
 */
package net.jalvivia.android.inbox.typing.message.store

interface TypingMessageStore : LastTypingTimeReader, TypingTimeRecorder,
    TypingMessageInvalidator
