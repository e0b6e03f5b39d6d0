package net.jalvivia.android.app

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import net.jalvivia.android.R
import net.jalvivia.android.api.xl.interfaces.AccessTokenHolder
import net.jalvivia.android.api.xl.interfaces.TokenProvider
import net.jalvivia.android.app.network.services.WebSocketStatesManager
import net.jalvivia.android.app.network.webservices.ForegroundTokenRefresher
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.tracker.CrashReporter
import timber.log.Timber

/**
 * Builds the app's components and binds them into the dependency registry before any screen
 * starts. Where the API, auth host and websocket are is a setting (app_settings.xml), which the
 * remote-config section "__internal__" can override.
 */
open class CoreApplication : Application() {

    lateinit var components: AppComponents

    override fun onCreate() {
        super.onCreate()
        components = AppComponents(this, AppModule(), object : AppConfiguration {
            override fun apiConfiguration() = ApiConfiguration(
                urlScheme = getString(R.string.api_url_scheme),
                authXlAuthorities = getString(R.string.auth_xl_authorities),
                apiXlAuthorities = getString(R.string.api_xl_authorities),
                webSocketScheme = getString(R.string.web_socket_scheme),
                webSocketAuthorities = getString(R.string.web_socket_authorities)
            )
        })
        AppDependencies(components).bindDependencies(DependencyRegistry)
        // The token holder's listeners (session reset, web socket state) are registered when it is built.
        DependencyRegistry.get(AccessTokenHolder::class.java)
        // The web socket is open and the tokens are renewed only while the app is in the foreground.
        val processLifecycle = ProcessLifecycleOwner.get().lifecycle
        processLifecycle.addObserver(DependencyRegistry.get(WebSocketStatesManager::class.java))
        val loggedBehavior = LoggedBehaviorApplicationLifecycleCallback {
            ForegroundTokenRefresher(
                DependencyRegistry.get(TokenProvider::class.java),
                DependencyRegistry.get(ExecutorFactory::class.java).executorService
            )
        }
        processLifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) = loggedBehavior.onForeground()
            override fun onStop(owner: LifecycleOwner) = loggedBehavior.onBackground()
        })
        Timber.plant(ExceptionLoggingTree { DependencyRegistry.get(CrashReporter::class.java) })
    }
}
