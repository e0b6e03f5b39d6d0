/*
 * Answers whether the current user is eligible, as a yes-or-no check.
 */
package net.jalvivia.android.activities.list.favorites.common.core

interface EligibilityChecker {

    fun isEligible(): Boolean
}
