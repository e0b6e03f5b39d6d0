/*
 * Answers whether the current user is eligible, as a plain boolean.
 */
package net.jalvivia.android.activities.list.visits.received.core

interface EligibilityRepository {

    fun isEligible(): Boolean

}
