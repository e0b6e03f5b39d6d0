/*
 * Builds the boost-card feature by wiring a repository over the three services and
 * BoostParserImpl, a formatting presenter and the use case that joins them. Calling
 * meBoost.execute() pushes one view state through the presenter into _state, which observers read
 * as state.
 */
package net.jalvivia.android.me.boost.get

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.api.xl.services.BoostService
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.me.boost.get.core.MeBoostInteractor
import net.jalvivia.android.me.boost.get.core.MeBoostUseCase
import net.jalvivia.android.me.boost.get.presentation.BoostFormatter
import net.jalvivia.android.me.boost.get.presentation.BoostViewPresenter
import net.jalvivia.android.me.boost.get.repository.BoostParserImpl
import net.jalvivia.android.me.boost.get.repository.MeBoostRepository
import net.jalvivia.android.me.boost.get.view.ViewState

class MeBoostModule(
    private val boostService: BoostService,
    private val eligibilityService: EligibilityService,
    private val membersService: MembersService,
    private val resources: Resources
) {

    private val _state = MutableLiveData<ViewState>()
    val state: LiveData<ViewState> = _state

    /**
     * Must stay below _state: properties initialize in declaration order, and buildMeBoost
     * captures _state, which would still be null if declared later.
     */
    val meBoost: MeBoostInteractor = buildMeBoost()

    private fun buildMeBoost(): MeBoostInteractor {
        val repository = MeBoostRepository(boostService, eligibilityService, membersService, BoostParserImpl)
        // postValue lets the presenter publish from a background thread; if several values are
        // posted before the main thread runs, observers get only the latest.
        val presenter = BoostViewPresenter(_state::postValue, BoostFormatter(resources))
        return MeBoostUseCase(repository, presenter)
    }

}
