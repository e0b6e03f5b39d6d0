/*
 * Creates the app router from the app context on first request and returns that same instance
 * afterwards.
 */
package net.jalvivia.android.app.feature

import net.jalvivia.android.app.AppComponent
import net.jalvivia.android.routing.AppRouter

internal class RouterHolder(
        module: RoutingFeatureFactory,
        appComponent: AppComponent
) : RoutingFeature {

    private val routerSupplier: Lazy<AppRouter> = lazy { module.createRouting(appComponent.context()) }

    private fun lazyRouter(): AppRouter = routerSupplier.value

    override fun routingProvider(): AppRouter = lazyRouter()
}
