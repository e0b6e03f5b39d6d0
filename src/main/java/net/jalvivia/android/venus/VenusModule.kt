/*
 * Wires the Venus feature by building a VenusCore from a repository over the API, account gateway,
 * interactions store and mapper, plus a presenter. The presenter's output is posted into a private
 * MutableLiveData that is exposed read-only as states.
 */
package net.jalvivia.android.venus

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.VenusApi
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.list.common.presenter.MemberListPresenter
import net.jalvivia.android.members.list.common.repository.MemberListMapper
import net.jalvivia.android.venus.core.VenusCore
import net.jalvivia.android.venus.presenter.VenusPresenter
import net.jalvivia.android.venus.presenter.VenusState
import net.jalvivia.android.venus.repository.VenusRepository

class VenusModule(
    venusService: VenusApi,
    accountGateway: AccountGateway,
    interactionsStore: InteractionsStore,
    resources: Resources
) {
    private val _states = MutableLiveData<VenusState>()
    val states: LiveData<VenusState> = _states

    /**
     * postValue lets the presenter publish from background threads. If several values are posted
     * before the main thread runs, observers may see only the last one.
     */
    val venusCore: VenusCore = VenusCore(
        VenusRepository(
            venusService,
            accountGateway,
            interactionsStore,
            MemberListMapper()
        ),
        VenusPresenter(_states::postValue, resources, MemberListPresenter(resources))
    )
}
