/*
 * Builds the badge flow once per coordinator. A presenter posts each BadgeViewState to a private
 * MutableLiveData, which is exposed read-only as liveData. The interactor is a
 * GentlemanBadgeInteractor wired to that presenter, the account gateway and two repositories over
 * the given services. Callers drive the interactor and observe liveData.
 */
package net.jalvivia.android.gentlemanbadge.badge

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.BadgeGentlemenService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.gentlemanbadge.badge.core.BadgeCore
import net.jalvivia.android.gentlemanbadge.badge.core.GentlemanBadgeInteractor
import net.jalvivia.android.gentlemanbadge.badge.presentation.BadgeFlowPresenter
import net.jalvivia.android.gentlemanbadge.badge.presentation.BadgeViewState
import net.jalvivia.android.gentlemanbadge.badge.repository.BadgeGentlemenRepository
import net.jalvivia.android.gentlemanbadge.badge.repository.MembersBadgeRepository
import net.jalvivia.android.utils.StringFormatter

class BadgeCoordinator(
    accountGateway: AccountGateway,
    membersService: MembersService,
    badgeGentlemenService: BadgeGentlemenService,
    resources: Resources
) {

    private val mutableLiveData = MutableLiveData<BadgeViewState>()

    val liveData: LiveData<BadgeViewState> get() = mutableLiveData

    val interactor: BadgeCore = run {

        val stringFormatter = StringFormatter(resources)
        val presenter = BadgeFlowPresenter({ state ->
            mutableLiveData.postValue(state)
        }, resources, stringFormatter)
        val gateway = MembersBadgeRepository(membersService)
        val gentlemenRepository = BadgeGentlemenRepository(badgeGentlemenService)

        GentlemanBadgeInteractor(accountGateway, presenter, gateway, gentlemenRepository)
    }
}
