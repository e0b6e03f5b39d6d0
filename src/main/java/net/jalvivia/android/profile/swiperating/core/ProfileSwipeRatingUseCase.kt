package net.jalvivia.android.profile.swiperating.core

import net.jalvivia.android.profile.swiperating.presentation.SwipeRatingPresentation

/**
 * Sends one rating and tells the view: a pass can be taken back by the previous-profile undo, a like may lead
 * to the nudge-to-init layer.
 */
class ProfileSwipeRatingUseCase(
    private val repository: ProfileSwipeRatingRepository,
    private val view: (SwipeRatingPresentation) -> Unit
) : ProfileSwipeRatingInteractor {

    override fun notifySwipeRating(profileId: String, liked: Boolean, source: String) {
        try {
            repository.rate(profileId, liked, source)
            view(if (liked) SwipeRatingPresentation.Unrated(profileId) else SwipeRatingPresentation.Rated(profileId))
        } catch (e: ProfileSwipeRatingException) {
            view(SwipeRatingPresentation.Error(profileId))
        }
    }
}
