/*
 * Builds UnsubscribeViewModel for a ViewModelProvider. Each create call fetches the
 * ExecutorFactory and SocialEventsService from DependencyRegistry. It passes the IO context for
 * the request and the main context for LiveData updates.
 */
package net.jalvivia.android.socialevents.unsubscribe

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.SocialEventsService
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.executor.ExecutorFactory

class UnsubscribeViewModelFactory() : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Both lookups run before the class check, so they still happen when an unsupported class
        // is requested.
        val executorFactory = DependencyRegistry.get(ExecutorFactory::class.java)
        val service = DependencyRegistry.get(ServiceFactory::class.java).get(SocialEventsService::class.java)

        // The unchecked cast holds because the only returning branch builds exactly the requested
        // class, and every other class throws.
        return when {
            modelClass == UnsubscribeViewModel::class.java ->
                UnsubscribeViewModel(
                    coroutineContext = executorFactory.ioContext,
                    coroutineMainContext = executorFactory.mainContext,
                    service = service
                )
            else -> throw IllegalArgumentException("Cannot build view model: $modelClass")
        } as T
    }
}
