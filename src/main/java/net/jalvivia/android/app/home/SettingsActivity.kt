/*
 * Hosts the account settings screens. onCreate builds a routing table from the deep-link host plus
 * the account, blocked-profile and install routes, and each routed Intent is turned into a
 * fragment through HomeNavigator. The launch intent is routed once, in the first onStart. Later
 * intents arrive through onNewIntent, which clears fragmentAdded so routing runs again. Resumed
 * fragments that carry an Intent in their arguments have it set as the current intent and tracked
 * as a deep link.
 */
package net.jalvivia.android.app.home

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.util.Objects
import net.jalvivia.android.app.screen.activities.base.BaseActivity
import net.jalvivia.android.common.activity.applySessionOriginFromInjection
import net.jalvivia.android.common.activity.redirectToLoginOrHomeFromInjection
import net.jalvivia.android.common.activity.redirectToSplashFromInjection
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.payment.auto.renewal.cancellation.installRoute
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.settings.navigation.R
import net.jalvivia.android.settings.navigation.databinding.NavigationFragmentBinding
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.tracker.trackDeepLink
import timber.log.Timber

class SettingsActivity : BaseActivity() {

    private lateinit var binding: NavigationFragmentBinding

    private val tracker: AppTracker by lazy(TrackerLookup)
    private val routing: AppRouter by lazy(RoutingLookup)

    private lateinit var routingResolver: IntentRouter
    private lateinit var routeConfigurationFinder: RouteConfigurationFinder

    /**
     * This initializer runs when the activity is constructed, which reads routing and so resolves
     * AppRouter from DependencyRegistry before onCreate. It starts as the account home and is
     * routed whenever an intent lacks data or action.
     */
    private var pendingIntent = routing.account.accountHome()

    /**
     * Guards routeIntent: once HomeNavigator.open reports success, further routing is skipped
     * until onNewIntent resets this flag.
     */
    private var fragmentAdded: Boolean = false

    private var isFirstStart = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that fragments restored from saved state are also created
        // through this factory.
        supportFragmentManager.fragmentFactory = createSettingsComponent(DependencyRegistry)
        super.onCreate(savedInstanceState)
        intent.applySessionOriginFromInjection(DependencyRegistry)
        redirectToSplashFromInjection(DependencyRegistry)
        redirectToLoginOrHomeFromInjection(DependencyRegistry)

        binding = NavigationFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Configure routing table
        val resource = getString(R.string.deepLinking_host)
        val xmlRouter = HostRouter(resource)

        xmlRouter.registerAccountRoutes()
        xmlRouter.registerBlockedProfilesRoutes()
        xmlRouter.installRoute()

        val configRegistry = xmlRouter.createIntentRouter(RouteNotFoundLogger)

        routingResolver = configRegistry

        // Lookups for a tag with no registered configuration fall back to the "account" home
        // configuration.
        routeConfigurationFinder = FallbackRouteFinder(configRegistry, this)

        // Tracks the intent carried in the arguments of a visible fragment
        supportFragmentManager.registerFragmentLifecycleCallbacks(object: FragmentManager.FragmentLifecycleCallbacks() {
            // Registered non-recursively, so only fragments of this manager are reported, not
            // nested child fragments. Hidden fragments and fragments without arguments are
            // skipped.
            override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
                val arguments = fragment.arguments
                if (!fragment.isHidden && arguments != null) {
                    val intent = arguments.getParcelable<Intent>("__intent__")
                    if (intent != null) {
                        trackIntent(intent)
                    }
                }
            }
        }, false)

        isFirstStart = true

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.applySessionOriginFromInjection(DependencyRegistry)
        setCurrentIntent(intent)
        // Cleared so the guard in routeIntent lets this new intent through.
        fragmentAdded = false
        routeIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // The launch intent is routed once per onCreate, so later starts, such as returning to the
        // activity, do not route it again.
        if (isFirstStart) {
            routeIntent(intent)
            isFirstStart = false
        }
    }

    /**
     * Throws with this message if no configuration exists for the "account" tag registered in
     * registerAccountRoutes.
     */
    private fun findHomeConfiguration(): RouteConfiguration =
        Objects.requireNonNull<RouteConfiguration>(
            routeConfigurationFinder.findConfiguration("account"),
            "Home configuration should not be null"
        )

    private fun routeIntent(intent: Intent) {
        if (fragmentAdded) return

        // Without data or action, the pending intent is routed instead
        var targetIntent = if (intent.data != null && intent.action != null) {
            // Example: an intent whose data equals the account-settings link is routed as is and
            // also becomes pendingIntent, so HomeNavigator's home is settings rather than the
            // account home. An intent with no data routes the account home instead.
            when (intent.data) {
                routing.account.accountSettings().data -> {
                    pendingIntent = routing.account.accountSettings()
                }
            }
            intent
        } else {
            pendingIntent
        }

        // HomeNavigator gets the target's response plus a separate route of pendingIntent as its
        // home. Its boolean result becomes fragmentAdded.
        routingResolver.routeWithCallback(targetIntent) { routingResponse ->
            Timber.d("Skipping add fragment for: %s", targetIntent)
            fragmentAdded = false
            Timber.d("Adding fragment for: %s", targetIntent)

            val homeNavigator = HomeNavigator(
                context = this,
                fragmentManager = supportFragmentManager,
                finder = routeConfigurationFinder,
                homeIntent = pendingIntent,
                homeResponse = routingResolver.route(pendingIntent)
            )
            fragmentAdded = homeNavigator.open(routingResponse, targetIntent)
        }
    }

    private fun trackIntent(intent: Intent?) {
        intent?.let {
            setCurrentIntent(it)
            tracker.trackDeepLink(it)
        }
    }

    /**
     * Used as lazy initializers, so each dependency is fetched from DependencyRegistry on first
     * access.
     */
    private object TrackerLookup : () -> AppTracker {
        override fun invoke(): AppTracker =
            DependencyRegistry.get(AppTracker::class.java)
    }

    private object RoutingLookup : () -> AppRouter {
        override fun invoke(): AppRouter =
            DependencyRegistry.get(AppRouter::class.java)
    }

    private class FallbackRouteFinder(
        private val configRegistry: ConfigRegistry,
        private val activity: SettingsActivity
    ) : RouteConfigurationFinder {
        /**
         * Returns the registry's configuration for the tag, or the home configuration when the
         * registry has none.
         */
        override fun findConfiguration(tag: String?): RouteConfiguration? =
            configRegistry.findConfiguration(tag) ?: activity.findHomeConfiguration()
    }

    private object RouteNotFoundLogger : (Intent) -> Unit {
        override fun invoke(intent: Intent) {
            Timber.d("Route not found %s", intent.toString())
        }
    }
}
