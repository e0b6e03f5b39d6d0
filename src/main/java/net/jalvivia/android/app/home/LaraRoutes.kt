package net.jalvivia.android.app.home

import androidx.core.os.bundleOf
import net.jalvivia.android.lara.LaraFragment
import net.jalvivia.remoteconfig.RemoteConfig

/** The link of LaraRouter, on the Lara tab when the lara_search flag is on; its query parameters go to the search. */
fun HostRouter.registerLaraRoutes(remoteConfig: RemoteConfig) {
    if (remoteConfig.forNamespace("feature-flip").getBoolean("lara_search") != true) return
    addTypedRoute("/lara", LaraFragment::class) {
        applyConfiguration(DefaultRouteConfiguration(tag = "lara", menu = MainTab.LARA))
        withArguments { bundleOf(*queryParameterNames.map { it to getQueryParameter(it) }.toTypedArray()) }
    }
}
