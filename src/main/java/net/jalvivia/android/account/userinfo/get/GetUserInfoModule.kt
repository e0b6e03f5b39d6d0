/*
 * Wires the user-info loading feature. A decorator-held view is built on the UI executor. The core
 * interactor, with its presenter and its account and geo repository, is wrapped in an interactor
 * built with the executor service. Callers get the view decorator and the interactor to start
 * loading.
 */
package net.jalvivia.android.account.userinfo.get

import com.elnovex.executordecorator.MutableDecorator
import net.jalvivia.android.account.userinfo.get.core.GetUserInfoInteractor
import net.jalvivia.android.account.userinfo.get.core.GetUserInfoUseCase
import net.jalvivia.android.account.userinfo.get.presentation.GetUserInfoPresenterImpl
import net.jalvivia.android.account.userinfo.get.presentation.GetUserInfoView
import net.jalvivia.android.account.userinfo.get.repository.GetUserInfoAccountRepositoryImpl
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.GeoService
import net.jalvivia.android.executor.ExecutorFactory

class GetUserInfoModule(
    private val executorFactory: ExecutorFactory,
    private val accountService: AccountService,
    private val geoService: GeoService
) {

    val view: MutableDecorator<GetUserInfoView> = createView()
    /**
     * This must stay after view, because initializers run in declaration order and
     * createInteractor reads view, which would still be null if this came first.
     */
    val interactor: GetUserInfoUseCase = createInteractor()

    private fun createView(): MutableDecorator<GetUserInfoView> =
        ExecutorUserInfoPresenter(executorFactory.createUiExecutor())

    private fun createInteractor(): GetUserInfoUseCase {
        val decoratedView = view.asDecorated()

        return ExecutorUserInfoInteractor(
            executorFactory.executorService,
            GetUserInfoInteractor(
                GetUserInfoPresenterImpl(decoratedView),
                GetUserInfoAccountRepositoryImpl(accountService, geoService)
            )
        )
    }

}
