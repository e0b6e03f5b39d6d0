package net.jalvivia.android.app

import android.app.Application
import net.jalvivia.android.R
import net.jalvivia.android.core.dependency.DependencyRegistry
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
        Timber.plant(ExceptionLoggingTree { DependencyRegistry.get(CrashReporter::class.java) })
    }
}
