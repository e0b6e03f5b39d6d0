/*
 * Supplies app-wide dependencies from one Context: a shared event bus, a shared-preferences
 * factory and a thread-pool executor factory, each created lazily on first request and then
 * reused. It also provides brand values, the locale, a clock and the context itself.
 */
package net.jalvivia.android.app

import android.content.Context
import java.time.Clock
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.asCoroutineDispatcher
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.common.components.ComponentLayoutIds
import net.jalvivia.android.common.components.R
import net.jalvivia.android.event.bus.EventBus
import net.jalvivia.android.event.bus.EventBusImpl
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.preferences.SharedPreferencesFactoryImpl
import net.jalvivia.android.uithreadexecutor.MainThreadExecutor

class AppEnvironment(private val context: Context) : AppComponent {
    /**
     * Public as well as returned by executorFactory(). Because lazy defaults to synchronized mode,
     * one pool is created even under concurrent first access.
     */
    val executorFactory: ExecutorFactory by lazy {
        ThreadPoolExecutorFactory()
    }

    private val sharedPreferences: SharedPreferencesFactory by lazy {
        SharedPreferencesFactoryImpl(context)
    }

    private val eventBus: EventBus by lazy {
        EventBusImpl()
    }

    override fun eventBus(): EventBus {
        return eventBus
    }

    /**
     * Each call returns a new object, and every getter reads from the context's resources on each
     * access rather than caching.
     */
    override fun brandResources(): BrandResources = object : BrandResources {
        override val groupName: String
            get() = context.getString(R.string.app_legal_name)
        override val maxReferentialId: Int
            get() = context.resources.getInteger(ComponentLayoutIds.secondaryId)
        override val minReferentialId: Int
            get() = context.resources.getInteger(ComponentLayoutIds.primaryId)
        override val minAge: Int
            get() = context.resources.getInteger(R.integer.brand_min_age)
        override val maxAge: Int
            get() = context.resources.getInteger(R.integer.brand_max_age)
        override val name: String
            get() = context.getString(R.string.app_name)
    }

    /**
     * Read at each call, so a changed default locale is picked up.
     */
    override fun locale() = Locale.getDefault()

    override fun clock(): Clock = Clock.systemDefaultZone()

    override fun context(): Context = context
    override fun sharedPreferencesFactory(): SharedPreferencesFactory {
        return sharedPreferences
    }

    override fun executorFactory(): ExecutorFactory = executorFactory

    /**
     * One pool backs both executorService and ioContext, while mainContext dispatches to the main
     * thread. The LinkedBlockingQueue has no capacity bound, so tasks queue once the three core
     * threads are busy. Threads beyond the core count, which the 120-second keep-alive governs,
     * start only when the queue refuses a task.
     */
    class ThreadPoolExecutorFactory : ExecutorFactory {

        private val corePoolSize = 3
        private val maximumPoolSize = 5
        private val keepAliveSeconds = 120
        private val timeUnit = TimeUnit.SECONDS

        override val executorService: ExecutorService = ThreadPoolExecutor(
            corePoolSize,
            maximumPoolSize,
            keepAliveSeconds.toLong(),
            timeUnit,
            LinkedBlockingQueue()
        )
        override val ioContext: CoroutineContext = executorService.asCoroutineDispatcher()
        /**
         * Built from its own MainThreadExecutor at construction; later createUiExecutor calls
         * return separate instances.
         */
        override val mainContext: CoroutineContext = createUiExecutor().asCoroutineDispatcher()
        override fun createUiExecutor(): Executor = MainThreadExecutor()
    }
}
