/*
 * Wires the boost activation flow by hand: a remote repository over BoostService and a presenter
 * feed an ActivateBoostInteractor, and every state the presenter emits comes out through
 * viewState.
 */
package net.jalvivia.android.activities.lists.boost.promotion.put

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import net.jalvivia.android.activities.lists.boost.promotion.put.core.ActivateBoostInteractor
import net.jalvivia.android.activities.lists.boost.promotion.put.core.ActivateBoostUseCase
import net.jalvivia.android.activities.lists.boost.promotion.put.presentation.ActivateBoostViewPresenter
import net.jalvivia.android.activities.lists.boost.promotion.put.repository.ActivateBoostRemoteRepository
import net.jalvivia.android.api.xl.services.BoostService

class ActivateBoostModule(private val boostService: BoostService) {
    /**
     * Kept private so only the presenter writes states; viewState exposes it read-only and must be
     * declared after it, since property initializers run from top to bottom.
     */
    private val mutableViewState = MutableLiveData<ActivateBoostViewState>()
    val viewState: LiveData<ActivateBoostViewState> = mutableViewState
    val activateBoostUseCase: ActivateBoostUseCase = createUseCase()

    private fun createUseCase(): ActivateBoostUseCase {
        val repository = ActivateBoostRemoteRepository(boostService)
        // postValue lets the presenter publish from a background thread, and the value reaches
        // observers on the main thread.
        val presenter = ActivateBoostViewPresenter { viewState ->
            mutableViewState.postValue(viewState)
        }
        return ActivateBoostInteractor(repository, presenter)
    }
}
