/*
 * Base class that assembles an auto promo trigger. It builds a repository from EligibilityService
 * and RemoteConfig, and asks the subclass for a renderer that posts VIEW values to viewState. An
 * AutoPromoDispatcher combines these with the rule, and the result is wrapped in an
 * ExecutorAutoPromoTrigger on the factory's executor service.
 */
package net.jalvivia.android.common.user.add.on.auto.promo

import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.common.user.add.on.auto.promo.core.AutoPromoPresenter as AutoPromoCorePresenter
import net.jalvivia.android.common.user.add.on.auto.promo.core.AutoPromoDispatcher
import net.jalvivia.android.common.user.add.on.auto.promo.core.AutoPromoRepository
import net.jalvivia.android.common.user.add.on.auto.promo.core.AutoPromoRule
import net.jalvivia.android.common.user.add.on.auto.promo.core.AutoPromoTrigger
import net.jalvivia.android.common.user.add.on.auto.promo.repository.AutoPromoRepositoryImpl
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.remoteconfig.RemoteConfig

abstract class AutoPromoPresenter<VIEW>(
    private val executorFactory: ExecutorFactory,
    eligibilityService: EligibilityService,
    rule: AutoPromoRule,
    private val remoteConfig: RemoteConfig
) {

    /**
     * Lazy, so the subclass's viewState and createRenderer are ready when core is first read.
     * Building it during the base constructor would reach subclass fields before they are
     * initialized.
     */
    val core by lazy {
        createCore(
            rule,
            createRepository(eligibilityService),
            createRenderer(viewState::postValue)
        )
    }

    abstract val viewState: MutableLiveData<VIEW>

    abstract fun createRenderer(view: (VIEW) -> Unit): AutoPromoCorePresenter

    fun createCore(
        rule: AutoPromoRule,
        repository: AutoPromoRepository,
        corePresenter: AutoPromoCorePresenter
    ): AutoPromoTrigger = ExecutorAutoPromoTrigger(
        executorFactory.executorService,
        AutoPromoDispatcher(
            rule,
            repository,
            corePresenter
        )
    )

    fun createRepository(eligibilityService: EligibilityService): AutoPromoRepository = AutoPromoRepositoryImpl(
        eligibilityService,
        remoteConfig
    )
}
