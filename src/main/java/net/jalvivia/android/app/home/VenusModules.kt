/*
 * Registers how a VenusFragment is built. The router and the interaction factory are resolved when
 * the registered block runs, while the view model dependencies are resolved only inside the
 * viewModelFactory lambda.
 */
package net.jalvivia.android.app.home

import android.content.res.Resources
import net.jalvivia.android.account.createAccountGatewayFromInjector
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.VenusApi
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.interactions.provideInteractionSingleFactory
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.venus.VenusFragment
import net.jalvivia.android.venus.VenusModule
import net.jalvivia.android.venus.VenusViewModelFactory
import net.jalvivia.injection.api.Provider

/**
 * The given Resources are captured here and passed to every VenusModule built by this
 * registration.
 */
internal fun HomeRouter.registerVenusModules(
    injection: Provider,
    resources: Resources,
) {
    register(VenusFragment::class.java) {
        // Each call of viewModelFactory builds a new VenusModule and account gateway, and looks up
        // VenusApi, InteractionsStore and ExecutorFactory again.
        VenusFragment(
            router = injection.get(AppRouter::class.java),
            singleInteractionFactory = injection.provideInteractionSingleFactory(),
            viewModelFactory = {
                VenusViewModelFactory(
                    venusModule = VenusModule(
                        venusService = injection.get(ServiceFactory::class.java).get(VenusApi::class.java),
                        accountGateway = injection.createAccountGatewayFromInjector(),
                        interactionsStore = injection.get(InteractionsStore::class.java),
                        resources = resources
                    ),
                    executorFactory = injection.get(ExecutorFactory::class.java)
                )
            }
        )
    }
}
