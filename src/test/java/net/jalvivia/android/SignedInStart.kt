package net.jalvivia.android

import android.os.Looper
import android.view.animation.AnimationUtils
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import java.util.concurrent.ThreadPoolExecutor
import org.robolectric.Shadows.shadowOf
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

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

/**
 * Before each test's application is made (a Robolectric plugin, named in META-INF/services), the background pool that
 * an earlier test left in the registry (MainActivity's popup rules run there) is let go idle: what it posted to the
 * main thread after its test ended is then dropped by the reset of the loopers that Robolectric does next, and never
 * runs in this test. A pool that has run nothing since it was last found idle is not waited for again.
 */
class EarlierPoolSettles : TestEnvironmentLifecyclePlugin {
    private var settled: Pair<ThreadPoolExecutor, Long>? = null

    override fun onSetupApplicationState() {
        val instances = DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }.get(DependencyRegistry) as Map<*, *>
        val pool = (instances[ExecutorFactory::class] as ExecutorFactory?)?.executorService as? ThreadPoolExecutor ?: return
        if (settled == pool to pool.taskCount) return
        var idleTurns = 0
        repeat(800) {
            idleTurns = if (pool.activeCount == 0 && pool.queue.isEmpty()) idleTurns + 1 else 0
            if (idleTurns >= 8) { settled = pool to pool.taskCount; return }
            Thread.sleep(25)
        }
    }
}

/**
 * Before each test's application is made (a Robolectric plugin, named in META-INF/services), the animation clock that an
 * earlier test left on this thread is let go. Its last time, read outside a frame, comes from that test's clock, which
 * Robolectric resets: kept, it would start this test's scrolls (the larger of a frame's time and that last time) in the
 * future, and a tap on a scroll view that still seems to move only stops it.
 */
class EarlierAnimationClockGoes : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        (AnimationUtils::class.java.getDeclaredField("sAnimationState").apply { isAccessible = true }.get(null) as ThreadLocal<*>).remove()
    }
}
