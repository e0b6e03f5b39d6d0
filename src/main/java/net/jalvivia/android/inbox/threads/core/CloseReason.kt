/*
 * Lists the two reasons a thread close can carry: user action or fraud.
 */
package net.jalvivia.android.inbox.threads.core

enum class CloseReason {
    CLOSED_BY_USER,
    FRAUD_USER
}
