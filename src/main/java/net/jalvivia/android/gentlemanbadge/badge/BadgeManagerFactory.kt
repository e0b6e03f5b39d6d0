/*
 * Builds BadgeCore instances for the badge push. Each one wraps a new GentlemanBadgeInteractor in
 * ExecutorBadgeCore with the shared executor service. Its BadgeChangePresenter posts
 * BadgePushState into the one LiveData this factory holds. So every manager from one factory
 * writes to the same badgeState, and observers see whichever post came last.
 */
package net.jalvivia.android.gentlemanbadge.badge

import android.content.res.Resources
import androidx.core.util.Consumer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.BadgeGentlemenService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.gentlemanbadge.badge.core.BadgeCore
import net.jalvivia.android.gentlemanbadge.badge.core.GentlemanBadgeInteractor
import net.jalvivia.android.gentlemanbadge.badge.presentation.BadgeChangePresenter
import net.jalvivia.android.gentlemanbadge.badge.presentation.BadgePushState
import net.jalvivia.android.gentlemanbadge.badge.repository.BadgeGentlemenRepository
import net.jalvivia.android.gentlemanbadge.badge.repository.MembersBadgeRepository

/** The badge push: the interactor runs on the background executor and posts the notification's state. */
class BadgeManagerFactory(
    private val accountGateway: AccountGateway,
    private val membersService: MembersService,
    private val badgeGentlemenService: BadgeGentlemenService,
    private val executorFactory: ExecutorFactory,
    private val resources: Resources
) {
    /**
     * Shared by all managers this factory creates; postValue lets their presenters publish from
     * any thread.
     */
    private val mutableBadgeState = MutableLiveData<BadgePushState>()

    val badgeState: LiveData<BadgePushState> get() = mutableBadgeState

    /**
     * Each call makes a fresh interactor, presenter and pair of repositories; only the executor
     * service and badgeState are shared between calls.
     */
    fun createBadgeManager(): BadgeCore = ExecutorBadgeCore(
        executorFactory.executorService,
        GentlemanBadgeInteractor(
            accountGateway,
            BadgeChangePresenter(Consumer { mutableBadgeState.postValue(it) }, resources),
            MembersBadgeRepository(membersService),
            BadgeGentlemenRepository(badgeGentlemenService)
        )
    )
}
