/*
 * Entry point reporting one swipe: the profile id, like or pass, and the source.
 */
package net.jalvivia.android.profile.swiperating.core

interface ProfileSwipeRatingInteractor {
    fun notifySwipeRating(profileId: String, liked: Boolean, source: String)
}
