/*
 * Reports whether the change-last-rating right is held, throwing PreviousProfileException on
 * failure.
 */
package net.jalvivia.android.one.profile.view.previous.profile.core

interface PreviousProfileRightsRepository {
    @Throws(PreviousProfileException::class)
    fun hasChangeLastRatingRight(): Boolean
}
