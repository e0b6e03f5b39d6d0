/*
 * Wires the edit flow. The presenter talks to the executor-backed view decorator, the interactor
 * combines that presenter with a repository over both services, and the public use case posts each
 * editProfile call to the background executor service. Callers attach the real view through
 * view.set; until then, results are dropped.
 */
package net.jalvivia.android.account.userinfo.edit

import com.elnovex.executordecorator.MutableDecorator
import net.jalvivia.android.account.userinfo.edit.core.EditProfileInteractor
import net.jalvivia.android.account.userinfo.edit.core.EditProfileUseCase
import net.jalvivia.android.account.userinfo.edit.presentation.EditProfilePresenterImpl
import net.jalvivia.android.account.userinfo.edit.presentation.EditProfileView
import net.jalvivia.android.account.userinfo.edit.repository.EditProfileRepositoryImpl
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.GeoService
import net.jalvivia.android.executor.ExecutorFactory

/**
 * The nickname and city editor: edits run in the background and the view is called on the main
 * thread.
 */
class UserInfoEditor(
    executorFactory: ExecutorFactory,
    accountService: AccountService,
    userInfoService: GeoService
) {
    /**
     * asDecorated returns this same object typed as EditProfileView, so the presenter below calls
     * the decorator.
     */
    val view: MutableDecorator<EditProfileView> = ExecutorEditProfileView(executorFactory.createUiExecutor())

    val interactor: EditProfileUseCase = EditProfileInteractor(
        EditProfilePresenterImpl(view.asDecorated()),
        EditProfileRepositoryImpl(accountService, userInfoService)
    ).let { core ->
        object : EditProfileUseCase {
            override fun editProfile(oldNickname: String?, newNickname: String, oldCity: String, newCity: String, latitude: Double?, longitude: Double?) =
                executorFactory.executorService.execute { core.editProfile(oldNickname, newNickname, oldCity, newCity, latitude, longitude) }
        }
    }
}
