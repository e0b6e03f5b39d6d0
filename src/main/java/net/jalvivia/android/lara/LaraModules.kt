/*
 * Registers how the home router builds the Lara fragment. Each run of the lambda makes a new
 * fragment and factory from the injected executors, services, token store and remote config, plus
 * the given resources.
 */
package net.jalvivia.android.lara

import android.content.res.Resources
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.app.home.HomeRouter
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.injection.api.Provider
import net.jalvivia.remoteconfig.RemoteConfig

/** The Lara screen of the /lara route, with a view model factory that builds its configuration. */
fun HomeRouter.registerLara(injection: Provider, resources: Resources) {
    // The injected objects are looked up when this lambda runs, not when registerLara is called.
    register(LaraFragment::class.java) {
        LaraFragment(
            LaraViewModelFactory(
                injection.get(ExecutorFactory::class.java),
                injection.get(ServiceFactory::class.java),
                injection.get(TokenStore::class.java),
                resources,
                injection.get(RemoteConfig::class.java)
            )
        )
    }
}
