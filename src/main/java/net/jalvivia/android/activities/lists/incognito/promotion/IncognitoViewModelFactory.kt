/*
 * Supplies IncognitoViewModel to ViewModelProvider, taking the coroutine context from the executor
 * factory and the use case and state from the promotion module.
 */
package net.jalvivia.android.activities.lists.incognito.promotion

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.activities.lists.incognito.promotion.get.IncognitoPromotionModule
import net.jalvivia.android.activities.lists.incognito.promotion.get.IncognitoViewModel
import net.jalvivia.android.executor.ExecutorFactory

class IncognitoViewModelFactory(
    private val executorFactory: ExecutorFactory,
    private val incognitoModule: IncognitoPromotionModule
) : ViewModelProvider.Factory {

    /**
     * Matching is by exact class, so any other class throws IllegalArgumentException; the
     * unchecked cast holds only because the class matched.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when (modelClass) {
            IncognitoViewModel::class.java -> {
                createViewModel() as T
            }
            else -> throw IllegalArgumentException("cannot build $modelClass")
        }

    /**
     * Public, so callers can build the view model without the provider; module values are read on
     * each call.
     */
    fun createViewModel(): IncognitoViewModel {
        return IncognitoViewModel(
            coroutineContext = executorFactory.ioContext,
            interactor = incognitoModule.useCase,
            liveData = incognitoModule.state
        )
    }
}
