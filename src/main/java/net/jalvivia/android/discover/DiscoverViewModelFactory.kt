/*
 * Hands ViewModelProvider a FeedsViewModel built from a new DiscoverPresenterHolder. The factory
 * only stores its dependencies until create is called. Every create call wires a separate graph,
 * and ViewModelProvider decides whether the result is cached.
 */
package net.jalvivia.android.discover

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.discover.feeds.presentation.FeedsViewModel
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.membersstore.MembersStore
import net.jalvivia.remoteconfig.RemoteConfig

internal class DiscoverViewModelFactory(
    private val accountGateway: AccountGateway,
    private val remoteConfig: RemoteConfig,
    private val resources: Resources,
    private val brandResources: BrandResources,
    private val sharedPreferencesFactory: SharedPreferencesFactory,
    private val executorFactory: ExecutorFactory,
    private val membersStore: MembersStore
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check is exact class equality, so a subclass or any other ViewModel type is rejected
        // rather than built.
        if (modelClass == FeedsViewModel::class.java) {
            // The unchecked cast matches T because modelClass was just shown to equal
            // FeedsViewModel.
            @Suppress("UNCHECKED_CAST")
            return DiscoverPresenterHolder(
                resources = resources,
                accountGateway = accountGateway,
                executorFactory = executorFactory,
                brandResources = brandResources,
                remoteConfig = this.remoteConfig,
                sharedPreferencesFactory = sharedPreferencesFactory,
                membersStore = membersStore
            ).presenter as T
        } else {
            // Any unsupported class fails at once with the class name in the message.
            throw IllegalArgumentException("Cannot build view model: " + modelClass.toString())
        }
    }
}
