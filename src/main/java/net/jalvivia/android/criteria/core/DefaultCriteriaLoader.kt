/*
 * Fetches the criteria list and the referential items for a kvk on the calling thread and passes
 * both to the callback in one onSuccess call. Only a ReferentialItemException is turned into
 * onError. Any other exception propagates to the caller.
 */
package net.jalvivia.android.criteria.core

import net.jalvivia.android.common.reflist.repository.ReferentialItemException
import net.jalvivia.android.common.reflist.repository.ReferentialItemRepository

class DefaultCriteriaLoader(
    private val criteriaRepository: CriteriaRepository,
    private val referentialItemRepository: ReferentialItemRepository,
    private val presenter: CriteriaCallback
) : CriteriaInteractor {

    override fun load(kvk: String) {
        try {
            presenter.onSuccess(
                criteriaRepository.loadCriteria(),
                referentialItemRepository.fetchItems(kvk)
            )
        } catch (e: ReferentialItemException) {
            presenter.onError(e)
        }
    }
}
