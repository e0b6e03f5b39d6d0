/*
 * Wires the sharing-liquidity feature by hand. A repository over AccountService feeds an
 * interactor, and the interactor's presenter publishes view states into a MutableLiveData that is
 * also passed to the view model. Everything is built once in init, and the view model is exposed
 * through getPresenter.
 */
package net.jalvivia.android.profilecapture.sharingliquidity

import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.CoroutineContext
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.profilecapture.sharingliquidity.core.SharingLiquidityInteractor
import net.jalvivia.android.profilecapture.sharingliquidity.presenter.SharingLiquidityPresenter
import net.jalvivia.android.profilecapture.sharingliquidity.presenter.SharingLiquidityViewState as SharingLiquidityState
import net.jalvivia.android.profilecapture.sharingliquidity.presenter.SharingLiquidityViewModel
import net.jalvivia.android.profilecapture.sharingliquidity.repository.AccountSharingRepository

internal class SharingLiquidityModule(
    service: AccountService,
    coroutineContext: CoroutineContext
) {

    private val presenter: SharingLiquidityViewModel

    init {
        val source: MutableLiveData<SharingLiquidityState> = MutableLiveData()
        val accountSharingRepository = AccountSharingRepository(service)
        val sharingLiquidityPresenter =
            SharingLiquidityPresenter(view = source::postValue)
        val sharingLiquidityInteractor =
            SharingLiquidityInteractor(accountSharingRepository, sharingLiquidityPresenter)
        this.presenter =
            SharingLiquidityViewModel(source, sharingLiquidityInteractor, coroutineContext)
    }

    fun getPresenter(): SharingLiquidityViewModel {
        return presenter
    }

}
