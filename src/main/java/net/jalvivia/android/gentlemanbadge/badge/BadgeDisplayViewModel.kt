/*
 * Wires one GentlemanBadgeInteractor to a LiveData of BadgeViewState. The interactor reads a
 * member's badge label and the mini-site through repositories that wrap the two services, then
 * reports to the presenter picked by the mode. That presenter writes states through a Consumer
 * into the LiveData. Callers start a load with interactor.updateBadge and observe liveData.
 */
package net.jalvivia.android.gentlemanbadge.badge

import android.content.res.Resources
import androidx.core.util.Consumer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.BadgeGentlemenService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.gentlemanbadge.badge.core.BadgeCore
import net.jalvivia.android.gentlemanbadge.badge.core.GentlemanBadgeInteractor
import net.jalvivia.android.gentlemanbadge.badge.presentation.BadgeLevelPresenter
import net.jalvivia.android.gentlemanbadge.badge.presentation.BadgeNoOpPresenter
import net.jalvivia.android.gentlemanbadge.badge.presentation.BadgeViewState
import net.jalvivia.android.gentlemanbadge.badge.repository.BadgeGentlemenRepository
import net.jalvivia.android.gentlemanbadge.badge.repository.MembersBadgeRepository

/** The badge's interactor and state for a badge view, built like BadgeCoordinator with the presenter of its mode. */
class BadgeDisplayViewModel(
    accountGateway: AccountGateway,
    mode: BadgeMode,
    membersService: MembersService,
    gentlemanService: BadgeGentlemenService,
    resources: Resources
) {

    private val mutableLiveData = MutableLiveData<BadgeViewState>()

    /**
     * The mutable holder stays private; observers get it read-only.
     */
    val liveData: LiveData<BadgeViewState> get() = mutableLiveData

    val interactor: BadgeCore = run {
        // postValue lets the presenter deliver from any thread; if several posts arrive before the
        // main thread runs, observers see only the last one.
        val view = Consumer<BadgeViewState> { mutableLiveData.postValue(it) }
        // The when has no else, so a new BadgeMode value fails compilation here until it is given
        // a presenter.
        val presenter = when (mode) {
            BadgeMode.DISPLAY -> BadgeLevelPresenter(view, resources)
            BadgeMode.EDIT -> BadgeNoOpPresenter(view, resources)
        }
        // Built once, when this object is constructed; every updateBadge call reuses the same
        // presenter and repositories.
        GentlemanBadgeInteractor(accountGateway, presenter, MembersBadgeRepository(membersService), BadgeGentlemenRepository(gentlemanService))
    }
}
