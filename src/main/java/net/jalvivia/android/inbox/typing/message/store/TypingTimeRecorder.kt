/*
 * Declares the single action of recording a typing moment.
 */
package net.jalvivia.android.inbox.typing.message.store

interface TypingTimeRecorder {

    fun record()
}
