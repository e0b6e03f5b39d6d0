package net.jalvivia.android.common.subscriptions

/**
 * Whether the member holds one right; null when it can't be told.
 */
interface RightChecker {
    fun check(): Boolean?
}
