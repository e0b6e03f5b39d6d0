package net.jalvivia.android.inbox

import android.content.res.Resources
import androidx.fragment.app.FragmentFactory
import java.time.Clock
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.cache.CacheProvider
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * The inbox's child fragment factory. The app holds no auto-promo fragment for it to
 * build, so the inbox's children (its popups) are built by their no-argument constructors.
 */
@Suppress("unused")
class AutoPromoFragmentFactory(
    private val resources: Resources,
    private val executorFactory: ExecutorFactory,
    private val serviceFactory: ServiceFactory,
    private val remoteConfig: RemoteConfig,
    private val router: AppRouter,
    private val appTracker: AppTracker,
    private val clock: Clock,
    private val cacheProvider: CacheProvider
) : FragmentFactory()
