/*
 * Contract that sends one rating, with failures surfacing as ProfileSwipeRatingException.
 */
package net.jalvivia.android.profile.swiperating.core

interface ProfileSwipeRatingRepository {
    @Throws(ProfileSwipeRatingException::class)
    fun rate(aboId: String, liked: Boolean, source: String)
}
