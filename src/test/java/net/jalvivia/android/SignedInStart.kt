package net.jalvivia.android

import android.os.Looper
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.robolectric.Shadows.shadowOf

/**
 * A fresh registry pointed at [standIn], signed in as [email] and with the configuration loaded, as the splash and
 * the login leave it; [config] namespaces are saved first. Returns the access token.
 */
fun signInFromStart(standIn: ApiStandIn, email: String, password: String, config: Map<String, Map<String, Any>> = emptyMap()): String {
    DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
        .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
    val remote = DependencyRegistry.get<RemoteConfig>()
    (remote as MutableRemoteConfig).save("__internal__", remote.forNamespace("__internal__").all + standIn.internalConfig())
    config.forEach { (namespace, values) -> remote.save(namespace, values) }
    val token = DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java).login(email, password, null).body!!.accessToken!!
    DependencyRegistry.get<TokenStore>().setToken(token)
    DependencyRegistry.get<ObservableFlag>().value = true
    return token
}

/** Runs the main looper until [what] gives a value (about twenty seconds at most). */
fun <T> awaitOnMain(what: () -> T?): T {
    repeat(800) {
        shadowOf(Looper.getMainLooper()).idle()
        what()?.let { return it }
        Thread.sleep(25)
    }
    throw AssertionError("timed out")
}
