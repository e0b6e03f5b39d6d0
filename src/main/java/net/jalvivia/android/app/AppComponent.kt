package net.jalvivia.android.app

import android.content.Context
import java.time.Clock
import java.util.Locale
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.event.bus.EventBus
import net.jalvivia.android.executor.ExecutorFactory

/** What every component is built from: the application's context and its app-wide services. */
interface AppComponent {
    fun context(): Context
    fun clock(): Clock
    fun locale(): Locale
    fun executorFactory(): ExecutorFactory
    fun sharedPreferencesFactory(): SharedPreferencesFactory
    fun eventBus(): EventBus
    fun brandResources(): BrandResources
}
