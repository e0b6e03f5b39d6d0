/*
 * Turns interactor callbacks into CriteriaState values pushed to the view function. A failure is
 * logged with Timber and sent as CriteriaFailure.
 */
package net.jalvivia.android.criteria.presentation

import net.jalvivia.android.criteria.core.CriteriaCallback
import net.jalvivia.android.criteria.core.CriteriaSelection
import timber.log.Timber

/**
 * Dispatch net.jalvivia.android.criteria.core.CriteriaInteractor business input to view feature mapper & ui
 */
class CriteriaPresenter(
    private val formatter: CriteriaFormatter,
    private val view: (CriteriaState) -> Unit
) : CriteriaCallback {
    override fun onError(throwable: Throwable) {
        Timber.e(throwable)
        view(CriteriaState.CriteriaFailure)
    }

    /**
     * The chosen formatter decides how the selections and referential entries become items.
     */
    override fun onSuccess(
        selectedCriteria: List<CriteriaSelection>,
        referentialItem: ReferentialItem
    ) {
        view(
            formatter.format(
                selectedCriteria,
                referentialItem
            )
        )
    }
}
