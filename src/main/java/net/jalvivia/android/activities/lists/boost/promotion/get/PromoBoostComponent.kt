/*
 * Wires the promo boost feature by hand: the three services go into a repository, a presenter
 * writes states into a private MutableLiveData, and both feed the interactor, while callers only
 * read the read-only state view. Nothing lands in state until interactor.get() runs, and postValue
 * lets that happen off the main thread, keeping only the latest value if several arrive before
 * dispatch.
 */
package net.jalvivia.android.activities.lists.boost.promotion.get

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.activities.lists.boost.promotion.get.core.PromoBoostInteractor
import net.jalvivia.android.activities.lists.boost.promotion.get.core.PromoBoostInteractorImpl
import net.jalvivia.android.activities.lists.boost.promotion.get.presentation.PromoBoostPresenter
import net.jalvivia.android.activities.lists.boost.promotion.get.repository.PromoBoostRepository
import net.jalvivia.android.api.xl.services.BoostService
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.api.xl.services.MembersService

class PromoBoostComponent(
    val resources: Resources,
    val boostService: BoostService,
    val eligibilityService: EligibilityService,
    val membersService: MembersService
) {

    private val mutableState = MutableLiveData<PromoBoostState>()
    val state: LiveData<PromoBoostState> = mutableState
    /**
     * Must stay declared after mutableState, because createInteractor binds
     * mutableState::postValue during construction and an earlier declaration would bind to a field
     * not yet initialized.
     */
    val interactor: PromoBoostInteractor = createInteractor()

    // Use Cases

    private fun createInteractor(): PromoBoostInteractor =
        PromoBoostInteractorImpl(
            repository = PromoBoostRepository(
                boostService = boostService,
                eligibilityService = eligibilityService,
                membersService = membersService
            ),
            presenter = PromoBoostPresenter(
                view = mutableState::postValue,
                resources = resources
            )
        )

}
