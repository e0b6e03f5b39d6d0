package net.jalvivia.android.common.subscriptions

/**
 * Tells whether the member holds a right; null when it could not be found out.
 */
interface RightChecker {
    fun hasRight(): Boolean?
}
