package net.jalvivia.android.app.profile.answer.core

import net.jalvivia.android.app.profile.answer.presentation.AnswerPresenterHelper
import net.jalvivia.android.search.SearchCriterion

/**
 * Loads the member and the referential lists, then presents the answer for one criterion.
 */
class AnswerUseCase(
    private val repository: AnswersRepository,
    private val presenter: AnswerPresenterHelper
) {
    fun load(criterion: SearchCriterion) {
        try {
            presenter.present(criterion, repository.get())
        } catch (e: AnswersException) {
            presenter.presentError(e)
        }
    }
}
