/*
 * Wires the promo feature together: a PromoCatalogRepository over the eligibility service, a
 * ProductPromoViewPresenter whose callback posts each view state into a MutableLiveData, and a
 * ProductPromoInteractorImpl joining them with the account gateway. Callers observe state as
 * read-only LiveData and start work through interactor; only a call to interactor.load() ends up
 * pushing a value into state.
 */
package net.jalvivia.android.me.product.promo

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.me.product.promo.core.ProductPromoInteractor
import net.jalvivia.android.me.product.promo.core.ProductPromoInteractorImpl
import net.jalvivia.android.me.product.promo.core.ProductPromoPresenter
import net.jalvivia.android.me.product.promo.core.ProductPromoRepository
import net.jalvivia.android.me.product.promo.presentation.ProductPromoViewPresenter
import net.jalvivia.android.me.product.promo.presentation.ProductPromoViewState
import net.jalvivia.android.me.product.promo.repository.PromoCatalogRepository
import net.jalvivia.remoteconfig.RemoteConfig

class ProductPromoComponent(
    private val accountGateway: AccountGateway,
    resources: Resources,
    eligibilityService: EligibilityService,
    remoteConfig: RemoteConfig
) {

    private val mutableState: MutableLiveData<ProductPromoViewState> = MutableLiveData()
    val state: LiveData<ProductPromoViewState> = mutableState

    val interactor: ProductPromoInteractor =
        createInteractor(
            createRepository(eligibilityService),
            ProductPromoViewPresenter(
                {
                    // postValue lets the presenter run off the main thread; the value is delivered
                    // on the main thread, and if several are posted before delivery only the last
                    // one arrives.
                    mutableState.postValue(it)
                },
                resources,
                accountGateway,
                remoteConfig
            )
        )

    fun createRepository(service: EligibilityService): PromoCatalogRepository =
        PromoCatalogRepository(service)

    fun createInteractor(
        repository: ProductPromoRepository,
        presenter: ProductPromoPresenter
    ): ProductPromoInteractor =
        ProductPromoInteractorImpl(repository, presenter, accountGateway)

}
