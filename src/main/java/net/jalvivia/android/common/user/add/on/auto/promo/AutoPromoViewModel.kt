/*
 * Concrete auto promo presenter for AutoPromoViewState. It selects add-ons with an AddOnSelector
 * over the account gateway and renders through AutoPromoViewPresenter with resources and remote
 * config. Rendered states land in mutableState, which is exposed read-only as state; the base
 * class posts to it through viewState.
 */
package net.jalvivia.android.common.user.add.on.auto.promo

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.common.user.add.on.auto.promo.core.AutoPromoPresenter as AutoPromoCorePresenter
import net.jalvivia.android.common.user.add.on.auto.promo.presentation.AutoPromoViewPresenter
import net.jalvivia.android.common.user.add.on.auto.promo.presentation.AutoPromoViewState
import net.jalvivia.android.common.user.add.on.auto.promo.rules.AddOnSelector
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.remoteconfig.RemoteConfig

class AutoPromoViewModel(
    executorFactory: ExecutorFactory,
    private val resources: Resources,
    accountGateway: AccountGateway,
    eligibilityService: EligibilityService,
    private val remoteConfig: RemoteConfig
) : AutoPromoPresenter<AutoPromoViewState>(
    executorFactory,
    eligibilityService,
    AddOnSelector(accountGateway),
    remoteConfig
) {

    /**
     * Must be initialized before core is first read, since viewState returns this field.
     */
    private val mutableState = MutableLiveData<AutoPromoViewState>()

    val state: LiveData<AutoPromoViewState> = mutableState

    /**
     * A getter over mutableState, so the base class posts to the same instance that observers of
     * state receive.
     */
    override val viewState: MutableLiveData<AutoPromoViewState>
        get() = mutableState

    override fun createRenderer(view: (AutoPromoViewState) -> Unit): AutoPromoCorePresenter {
        return AutoPromoViewPresenter(view, resources, remoteConfig)
    }
}
