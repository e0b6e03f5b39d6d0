/*
 * Wires the received-favorites screen by hand. It builds a ReceivedFavoritesRepository over the
 * paged, interaction and block stores, and a FavoritesListPresenter whose output is posted into
 * one MutableLiveData. A FavoritesLoadUseCase then ties those to the counter, promo, eligibility,
 * account and remote-config dependencies. The public pagedMemberStore, interactor and state match
 * the parameter types of the FavoritesReceivedListViewModel constructor, and the presenter writes
 * into the same LiveData that state exposes read-only. The interactor is built once, when the
 * module is constructed.
 */
package net.jalvivia.android.activities.list.favorites.received

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.activities.list.favorites.common.core.EligibilityChecker
import net.jalvivia.android.activities.list.favorites.common.core.FavoritesLoader
import net.jalvivia.android.activities.list.favorites.common.core.FavoritesLoadUseCase
import net.jalvivia.android.activities.list.favorites.common.presenter.FavoritesListPresenter
import net.jalvivia.android.activities.list.favorites.common.presenter.ListViewState
import net.jalvivia.android.activities.lists.boost.promotion.get.core.PromoRepository
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.list.common.core.CounterRepository
import net.jalvivia.android.members.list.common.presenter.MemberListPresenter
import net.jalvivia.android.members.list.common.presenter.TimeElapsedFormatter
import net.jalvivia.android.members.list.common.repository.MemberListMapper
import net.jalvivia.android.members.list.common.repository.PagedMemberStore
import net.jalvivia.android.members.store.BlockStore
import net.jalvivia.android.activities.list.favorites.received.repository.ReceivedFavoritesRepository
import net.jalvivia.remoteconfig.RemoteConfig

class FavoritesReceivedModule(
  val pagedMemberStore: PagedMemberStore,
  private val interactionsStore: InteractionsStore,
  private val blockStore: BlockStore,
  private val resources: Resources,
  private val timeElapsedFormatter: TimeElapsedFormatter,
  private val counterRepository: CounterRepository,
  private val promoBoostRepository: PromoRepository,
  private val eligibilityRepository: EligibilityChecker,
  private val accountGateway: AccountGateway,
  private val remoteConfig: RemoteConfig
) {

  /**
   * This is declared before interactor so that it is already initialized when createInteractor
   * runs. postValue lets the presenter be called from a background thread. If several values are
   * posted before the main thread runs, observers see only the last one.
   */
  private val mutableState = MutableLiveData<ListViewState>()
  val state: LiveData<ListViewState> = mutableState
  val interactor: FavoritesLoader = createInteractor()

  private fun createInteractor(): FavoritesLoader =
    FavoritesLoadUseCase(
      repository = ReceivedFavoritesRepository(pagedMemberStore, interactionsStore, blockStore, MemberListMapper()),
      presenter = FavoritesListPresenter({ mutableState.postValue(it) }, resources, MemberListPresenter(resources, timeElapsedFormatter)),
      counterRepository = counterRepository,
      promoBoostRepository = promoBoostRepository,
      eligibilityRepository = eligibilityRepository,
      accountGateway = accountGateway,
      remoteConfig = remoteConfig
    )
}
