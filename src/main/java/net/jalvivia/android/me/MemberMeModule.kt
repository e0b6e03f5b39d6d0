/*
 * Wires the member loading chain once, at construction, and exposes its result as read-only
 * LiveData. MemberMeLoader reads through MemberMeRepository and reports to a MePresenter, whose
 * callback posts each MeState into mutableLiveData.
 */
package net.jalvivia.android.me

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.me.core.MeInteractor
import net.jalvivia.android.me.core.MeRepository
import net.jalvivia.android.me.core.MeStateListener
import net.jalvivia.android.me.core.MemberMeLoader
import net.jalvivia.android.me.presentation.MePresenter
import net.jalvivia.android.me.presentation.MeState
import net.jalvivia.android.me.repository.MemberMeRepository

class MemberMeModule(
    membersService: MembersService
) {
    private val mutableLiveData = MutableLiveData<MeState>()

    val liveData: LiveData<MeState> = mutableLiveData

    /**
     * postValue lets the interactor report from a background thread. Observers receive the value
     * on the main thread, and only the latest of several quick posts.
     */
    val interactor: MeInteractor = createInteractor(
        stateListener = MePresenter { mutableLiveData.postValue(it) },
        repository = createRepository(membersService)
    )

    fun createInteractor(stateListener: MeStateListener, repository: MeRepository): MeInteractor =
        MemberMeLoader(repository, stateListener)

    fun createRepository(membersService: MembersService): MeRepository =
        MemberMeRepository(membersService)

}
