package net.jalvivia.android.app.profile.answer.put

/**
 * The outcome of saving one profile answer: saved on the server, or not.
 */
sealed class AnswerPutState {
    object Saved : AnswerPutState()
    object Error : AnswerPutState()
}
