package net.jalvivia.android.app.profile.answer.put

/** The outcome of saving or removing the song on the member's own profile. */
sealed class PutSpotifyAnswerState {
    object Success : PutSpotifyAnswerState()
    object Error : PutSpotifyAnswerState()
}
