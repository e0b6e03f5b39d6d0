/*
 * Tells whether a thread was sent or received.
 */
package net.jalvivia.android.inbox.threads.core

enum class ThreadDirection {
    SENT, RECEIVED
}
