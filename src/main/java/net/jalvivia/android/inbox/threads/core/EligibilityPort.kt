package net.jalvivia.android.inbox.threads.core

/**
 * Whether the member is eligible to an offer; null when unknown.
 */
interface EligibilityPort {
    fun isEligible(): Boolean?
}
