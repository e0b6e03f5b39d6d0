/*
 * Builds a view model whose title depends on the account's gender. Its interactor is an
 * AccountThemingInteractor wrapped by withExecutor. When asked for a title, it reads the account
 * and passes the gender to a GenderTitlePresenter. The presenter resolves one of four string
 * resources and pushes the resulting TitleState into the base class's mutableState through
 * ThemeStateFunction.
 */
package net.jalvivia.android.categories.theming

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.categories.theming.core.AccountThemingInteractor
import net.jalvivia.android.categories.theming.core.ProfileSwipeTitleInteractor
import net.jalvivia.android.categories.theming.presentation.GenderTitlePresenter
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.profileswipe.theming.TitleState

class GenderThemingViewModel internal constructor(
    executorFactory: ExecutorFactory,
    private val accountGateway: AccountGateway,
    private val resources: Resources,
    private val textId: Int,
    private val fmTextId: Int,
    private val ffTextId: Int,
    private val mfTextId: Int
) : ThemingViewModel(executorFactory) {

    /**
     * Adapts the presenter's view callback to LiveData. postValue hands the value to the main
     * thread, so this may be invoked from whatever thread the wrapped interactor runs on.
     */
    private class ThemeStateFunction(
        private val mutableState: MutableLiveData<TitleState>
    ) : (TitleState) -> Unit {
        override fun invoke(e: TitleState) {
            mutableState.postValue(e)
        }
    }

    /**
     * Built during construction. The base class's mutableState is initialized before this, because
     * superclass initializers run first.
     */
    override val interactor: ProfileSwipeTitleInteractor = createGenderTitleInteractor()

    /**
     * textId is the fallback for any gender other than MF, FF or FM.
     */
    fun createGenderTitleInteractor(): ProfileSwipeTitleInteractor = withExecutor(
        AccountThemingInteractor(
            GenderTitlePresenter(
                ThemeStateFunction(mutableState),
                resources,
                textId,
                fmTextId,
                ffTextId,
                mfTextId
            ),
            accountGateway
        )
    )

}
