/*
 * The answer screen's outcome: the built answer, or Error when loading or building it failed.
 */
package net.jalvivia.android.app.profile.answer.presentation

sealed class AnswerState {
    data class Answer(val answer: net.jalvivia.android.app.models.model.Answer) : AnswerState()
    object Error : AnswerState()
}
