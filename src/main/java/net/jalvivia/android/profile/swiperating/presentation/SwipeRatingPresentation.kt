package net.jalvivia.android.profile.swiperating.presentation

/**
 * Rated: the member was passed, a "no" that the previous-profile undo can take back. Unrated: the member was
 * liked, no "no" stands against it. Error: the rating could not be sent.
 */
sealed class SwipeRatingPresentation {
    data class Rated(val aboId: String) : SwipeRatingPresentation()
    data class Unrated(val aboId: String) : SwipeRatingPresentation()
    data class Error(val aboId: String) : SwipeRatingPresentation()
}
