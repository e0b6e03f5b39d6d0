/*
 * Builds LaraViewModel instances for the lifecycle ViewModelProvider, wiring a Moshi-backed search
 * repository from the account service, token store, resources and remote configuration into
 * LaraDependencies, whose search and state are passed to the view model with the executor service.
 */
package net.jalvivia.android.lara

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.lara.repository.MoshiLaraSearchRepository
import net.jalvivia.remoteconfig.RemoteConfig

class LaraViewModelFactory(
    private val executorFactory: ExecutorFactory,
    private val serviceFactory: ServiceFactory,
    private val tokenStorage: TokenStore,
    private val resources: Resources,
    private val remoteConfig: RemoteConfig
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only LaraViewModel is accepted and any other class throws, so the unchecked cast to T
        // holds because the single branch returns exactly that type.
        return when (modelClass) {
            LaraViewModel::class.java -> createViewModel()
            else -> throw IllegalArgumentException("Cannot build view model: $modelClass")
        } as T
    }

    private fun createViewModel() =
        LaraDependencies(
            MoshiLaraSearchRepository(
                resources,
                remoteConfig,
                serviceFactory.get(AccountService::class.java),
                tokenStorage
            )
        ).run {
            LaraViewModel(laraSearch, executorFactory.executorService, laraState)
        }
}
