package net.jalvivia.android.app.profile.answer.presentation

import android.content.res.Resources
import net.jalvivia.android.app.helpers.ProfileFieldFactory
import net.jalvivia.android.app.profile.answer.core.AnswersResult
import net.jalvivia.android.search.SearchCriterion
import timber.log.Timber

/**
 * Builds the answer of one criterion from the member's profile and referential list; a criterion
 * the field factory does not offer is an error.
 */
class AnswerPresenterHelper(
    private val view: (AnswerState) -> Unit,
    private val resources: Resources,
    private val fieldFactory: ProfileFieldFactory
) {
    fun present(criterion: SearchCriterion, result: AnswersResult) {
        val answer = fieldFactory.createFieldModel(criterion, resources, result.isFemale, result.profile, result.reflist, IntArray(0))
        view(if (answer != null) AnswerState.Answer(answer) else AnswerState.Error)
    }

    fun presentError(e: Throwable) {
        Timber.w(e)
        view(AnswerState.Error)
    }
}
