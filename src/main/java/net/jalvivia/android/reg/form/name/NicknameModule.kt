/*
 * Wires the nickname check by hand. A single MutableLiveData is shared: the presenter writes into
 * it and NicknameViewModel exposes it to the fragment as read-only LiveData. NicknameCheckUseCase
 * sits between them, combining the presenter with a repository over AccountService.
 */
package net.jalvivia.android.reg.form.name

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.CoroutineContext
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.reg.form.name.core.NicknameCheckUseCase
import net.jalvivia.android.reg.form.name.presenter.NicknameViewPresenter
import net.jalvivia.android.reg.form.name.presenter.NicknameViewState
import net.jalvivia.android.reg.form.name.repository.NicknameRepositoryImpl

class NicknameModule(
    accountService: AccountService,
    resources: Resources,
    coroutineContext: CoroutineContext
) {

    val viewModel: NicknameViewModel

    init {
        val liveData = MutableLiveData<NicknameViewState>()
        // postValue lets the presenter publish from a background coroutine; LiveData delivers the
        // value to observers on the main thread.
        val nicknameChecker = NicknameCheckUseCase(
            presenter = NicknameViewPresenter(liveData::postValue, resources),
            repository = NicknameRepositoryImpl(accountService)
        )
        viewModel = NicknameViewModel(
            interactor = nicknameChecker,
            liveData = liveData,
            coroutineContext = coroutineContext
        )
    }

}
