/*
 * Builds the blocked-profiles list. One store serves both as the page source of the repository and
 * as pagedMemberStoreBusEvent. The repository also receives the unblocked ids and a mapper. The
 * presenter posts MemberListState values into mutableState, and callers read them from state.
 * Calls go in through the interactor.
 */
package net.jalvivia.android.activities.lists.blocked.profiles.sent

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.activities.lists.blocked.profiles.sent.core.BlockedProfilesListInteractor
import net.jalvivia.android.activities.lists.blocked.profiles.sent.core.BlockedProfilesListInteractorImpl
import net.jalvivia.android.activities.lists.blocked.profiles.sent.presenter.BlockedProfilesListPresenterImpl
import net.jalvivia.android.activities.lists.blocked.profiles.sent.repository.BlockedProfilesListRepositoryImpl
import net.jalvivia.android.members.list.common.presenter.MemberListPresenter
import net.jalvivia.android.members.list.common.presenter.MemberListState
import net.jalvivia.android.members.list.common.repository.MemberListMapper
import net.jalvivia.android.members.list.common.repository.PageResultReader
import net.jalvivia.android.members.list.common.repository.PagedMemberStore
import net.jalvivia.android.members.store.UnblockedIdsProvider

/**
 * The blocked-profiles list: pages of the store, less the profiles unblocked since, posted to state.
 */
class BlockedProfilesListModule(
    resources: Resources,
    store: PagedMemberStore,
    unblockedIds: UnblockedIdsProvider
) {
    /**
     * postValue lets the presenter run on any thread. If several values are posted before the main
     * thread handles them, only the last one is delivered.
     */
    private val mutableState = MutableLiveData<MemberListState>()

    /**
     * Read-only view of mutableState, so only the presenter can change it.
     */
    val state: LiveData<MemberListState> = mutableState

    /**
     * The same store object as the repository's, seen as a PageResultReader.
     */
    val pagedMemberStoreBusEvent: PageResultReader = store

    /**
     * Each module owns its own repository and presenter, so separate modules never share state.
     */
    val interactor: BlockedProfilesListInteractor = BlockedProfilesListInteractorImpl(
        BlockedProfilesListRepositoryImpl(store, unblockedIds, MemberListMapper()),
        BlockedProfilesListPresenterImpl(mutableState::postValue, MemberListPresenter(resources))
    )
}
