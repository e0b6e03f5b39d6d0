/*
 * Contract for dropping held state; the message store clears its pages and sent messages here.
 */
package net.jalvivia.android.inbox.messages.store

interface Invalidatable {
    fun invalidate()
}
