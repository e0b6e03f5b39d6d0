/*
 * Declares a single action that discards recorded typing state.
 */
package net.jalvivia.android.inbox.typing.message.store

interface TypingMessageInvalidator {

    fun invalidate()
}
