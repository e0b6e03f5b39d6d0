/*
 * Base for the theming view models. It owns the TitleState LiveData, exposed read-only as state,
 * and wraps each subclass's interactor through withExecutor. Subclasses pass mutableState to their
 * presenter callbacks, so titles reach observers of state.
 */
package net.jalvivia.android.categories.theming

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.categories.theming.core.ProfileSwipeTitleInteractor
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.profileswipe.theming.TitleState

abstract class ThemingViewModel internal constructor(
    private val executorFactory: ExecutorFactory
) {

    /**
     * Public so subclasses can hand it to presenter callbacks. Observers should use state instead.
     */
    val mutableState = MutableLiveData<TitleState>()
    val state: LiveData<TitleState> = mutableState

    /**
     * Subclasses assign this during their own construction, normally through withExecutor.
     */
    abstract val interactor: ProfileSwipeTitleInteractor

    /**
     * Each wrap runs on the shared background executor of executorFactory.
     */
    internal fun withExecutor(interactor: ProfileSwipeTitleInteractor): ProfileSwipeTitleInteractor {
        return ExecutorThemingInteractor(executorFactory.executorService, interactor)
    }

}
