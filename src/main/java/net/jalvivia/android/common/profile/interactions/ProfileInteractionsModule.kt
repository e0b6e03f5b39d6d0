/*
 * Wires the interactions feature by combining a presenter and an API-backed repository into one
 * interactor. The presenter writes into the single MutableLiveData, and the read-only liveData
 * exposes that same holder, so every state the interactor produces reaches liveData observers.
 */
package net.jalvivia.android.common.profile.interactions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.common.profile.interactions.core.ProfileInteractionsInteractor
import net.jalvivia.android.common.profile.interactions.core.ProfileInteractionsInteractorImpl
import net.jalvivia.android.common.profile.interactions.presentation.InteractionsPresenter
import net.jalvivia.android.common.profile.interactions.presentation.ProfileInteractionsViewState
import net.jalvivia.android.common.profile.interactions.repository.ApiProfileInteractionsRepository

class ProfileInteractionsModule(
    val membersService: MembersService
) {

    internal val mutableLiveData = MutableLiveData<ProfileInteractionsViewState>()
    val liveData: LiveData<ProfileInteractionsViewState> = mutableLiveData
    /**
     * Must stay declared after mutableLiveData, because createInteractor reads it during
     * construction.
     */
    val interactor: ProfileInteractionsInteractor = createInteractor()

    private fun createInteractor(): ProfileInteractionsInteractor = ProfileInteractionsInteractorImpl(
        InteractionsPresenter(mutableLiveData::postValue),
        ApiProfileInteractionsRepository(membersService)
    )
}
