package net.jalvivia.android.categories.theming

import java.util.concurrent.Executor
import net.jalvivia.android.categories.theming.core.ProfileSwipeTitleInteractor

/**
 * Runs the wrapped interactor's getTitle on the executor.
 */
internal class ExecutorThemingInteractor(
    private val executor: Executor,
    private val interactor: ProfileSwipeTitleInteractor
) : ProfileSwipeTitleInteractor {

    override fun getTitle() {
        executor.execute { interactor.getTitle() }
    }
}
