/*
 * Builds a view model that always shows one fixed string resource. Its interactor is a
 * SingleTitleInteractor wrapped by withExecutor. When asked for a title, it makes
 * SingleTitlePresenter resolve titleId, and the resulting TitleState.Success is posted into the
 * base class's mutableState.
 */
package net.jalvivia.android.categories.theming

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.categories.theming.core.ProfileSwipeTitleInteractor
import net.jalvivia.android.categories.theming.core.SingleTitleInteractor
import net.jalvivia.android.categories.theming.presentation.SingleTitlePresenter
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.profileswipe.theming.TitleState

class SingleTitleThemingViewModel internal constructor(
    executorFactory: ExecutorFactory,
    private val resources: Resources,
    private val titleId: Int
) : ThemingViewModel(executorFactory) {

    /**
     * Forwards each TitleState with postValue, so the presenter can call it off the main thread.
     */
    private class SingleThemeStateFunction(
        private val mutableState: MutableLiveData<TitleState>
    ) : (TitleState) -> Unit {
        override fun invoke(e: TitleState) {
            mutableState.postValue(e)
        }
    }

    /**
     * Created in the initializer, which relies on mutableState already existing from the
     * superclass.
     */
    override val interactor: ProfileSwipeTitleInteractor = createSingleTitleInteractor()

    /**
     * No account lookup is involved, so the title never falls back to TitleState.Initial.
     */
    fun createSingleTitleInteractor(): ProfileSwipeTitleInteractor = withExecutor(
        SingleTitleInteractor(
            SingleTitlePresenter(
                SingleThemeStateFunction(mutableState),
                resources,
                titleId
            )
        )
    )

}
