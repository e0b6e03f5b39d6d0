/*
 * Wires the announce-saving feature by hand. The remote repository gets whitespace normalization,
 * and the presenter posts states into one LiveData. The interactor joins the repository and the
 * presenter. The view model receives that same LiveData for reading, so states written by the
 * presenter reach whoever observes viewModel.liveData.
 */
package net.jalvivia.android.profile.essay.put

import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.CoroutineContext
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.member.store.MemberAnnounceStore
import net.jalvivia.android.profile.essay.put.core.PutAnnounceInteractor
import net.jalvivia.android.profile.essay.put.core.PutAnnounceUseCase
import net.jalvivia.android.profile.essay.put.presentation.EssayState
import net.jalvivia.android.profile.essay.put.presentation.PutAnnouncePresenter
import net.jalvivia.android.profile.essay.put.presentation.PutAnnounceViewModel
import net.jalvivia.android.profile.essay.put.repository.RemotePutAnnounceRepository
import net.jalvivia.android.string.WhitespaceNormalizer
import net.jalvivia.remoteconfig.RemoteConfig

class PutAnnounceComponent(
    store: MemberAnnounceStore,
    accountService: AccountService,
    remoteConfig: RemoteConfig,
    coroutineContext: CoroutineContext
) {

    /**
     * This is the single state holder: the presenter writes to it and the view model exposes it.
     */
    private val stateLiveData: MutableLiveData<EssayState> = MutableLiveData()

    private val repository = RemotePutAnnounceRepository(
        store = store,
        inputTextCleaner = WhitespaceNormalizer(),
        accountService = accountService,
        remoteConfig = remoteConfig
    )

    /**
     * postValue lets the presenter publish from whatever thread the injected coroutine context
     * runs on.
     */
    private val presenter = PutAnnouncePresenter(stateLiveData::postValue)
    private val interactor: PutAnnounceUseCase = PutAnnounceInteractor(repository, presenter)

    val viewModel = PutAnnounceViewModel(stateLiveData, interactor, coroutineContext)
}
