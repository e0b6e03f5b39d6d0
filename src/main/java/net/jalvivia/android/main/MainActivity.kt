/*
 * Hosts the app's main screen: it builds its collaborators from DependencyRegistry in onCreate,
 * turns incoming intents into fragment screens, and keeps the bottom tab bar and the status bar in
 * step with whichever screen is showing. A HostRouter is filled with route groups and becomes the
 * IntentRouter; routeIntent resolves an intent, starts a performance trace and hands the result to
 * HomeNavigator. When a visible fragment resumes, its "__intent__" argument comes back through
 * resumeIntent, which stops that trace and applies the route's status bar style and tab. Tab taps
 * instead start activities through selectTab. The router fields are lateinit and must be assigned
 * in onCreate before routeIntent, onTabsUpdated or getDefaultHomeConfiguration run, and firstStart
 * holds off tab syncing until the tab bar first reports its tabs.
 */
package net.jalvivia.android.main

import net.jalvivia.android.contact.filter.navigation.registerContactFilterRoutes
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.snackbar.Snackbar

import java.time.Clock
import java.util.HashMap
import java.util.Objects

import net.jalvivia.android.account.createAccountGatewayFromInjector
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.models.apixl.members.Members
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.ReceiptService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.api.xl.services.IncognitoService
import net.jalvivia.android.api.xl.services.OptinsService
import net.jalvivia.android.api.xl.services.VideoCallService
import net.jalvivia.android.app.controllers.GentlemanUpdateListener
import net.jalvivia.android.app.controllers.PictureModerationNotifier
import net.jalvivia.android.app.controllers.PictureModerationListener
import net.jalvivia.android.app.controllers.bottomnavigation.BottomNavigationController
import net.jalvivia.android.app.home.MainTab
import net.jalvivia.android.app.home.HomeNavigator
import net.jalvivia.android.app.home.RouteConfiguration
import net.jalvivia.android.app.home.RouteConfigurationFinder
import net.jalvivia.android.app.home.HostRouter
import net.jalvivia.android.app.home.IntentRouter
import net.jalvivia.android.app.home.RoutingResponse
import net.jalvivia.android.app.home.ThemeStyle
import net.jalvivia.android.app.home.registerEventsRoutes
import net.jalvivia.android.app.home.registerInboxRoutes
import net.jalvivia.android.app.home.registerLaraRoutes
import net.jalvivia.android.app.home.registerLiveRoutes
import net.jalvivia.android.app.home.registerSwipeRoutes
import net.jalvivia.android.app.home.registerActivityRoutes
import net.jalvivia.android.app.home.registerMeRoutes
import net.jalvivia.android.app.home.registerRoutes
import net.jalvivia.android.app.home.registerSearchRoutes
import net.jalvivia.android.app.home.registerProfileRoutes
import net.jalvivia.android.app.home.registerVenusRoute
import net.jalvivia.android.app.push.NotificationStore
import net.jalvivia.android.app.screen.activities.base.BaseActivity
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.app.state.ApplicationState
import net.jalvivia.android.bottomnavigationview.BottomNavigationFragment
import net.jalvivia.android.bottomnavigationview.TextBottomNavigationBar
import net.jalvivia.android.cache.CacheProvider
import net.jalvivia.android.call.incoming.call.notif.CallBannerView
import net.jalvivia.android.call.incoming.call.notif.CallNotificationFactory
import net.jalvivia.android.call.incoming.call.notif.DeclineCallViewModelFactory
import net.jalvivia.android.call.incoming.call.notif.IncomingCallController
import net.jalvivia.android.call.incoming.call.notif.decline.DeclineCallRepository
import net.jalvivia.android.common.activity.applySessionOriginFromInjection
import net.jalvivia.android.common.activity.redirectToLoginOrHomeFromInjection
import net.jalvivia.android.common.activity.redirectToSplashFromInjection
import net.jalvivia.android.common.consent.LifecycleConsentTrackers
import net.jalvivia.android.common.tracking.ConsentTracker
import net.jalvivia.android.common.tracking.PrivacyOptinsSender
import net.jalvivia.android.common.tracking.PrivacyTrackerDataProvider
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.counters.store.CountersStore
import net.jalvivia.android.counters.store.CounterStoreEventBusObserver
import net.jalvivia.android.counters.store.LifecycleCounterStoreInvalidator
import net.jalvivia.android.event.bus.EventBus
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.feedback.layers.FeedbackLayersReceiver
import net.jalvivia.android.feedback.layers.FeedbackPopupRule
import net.jalvivia.android.feedback.layers.FeedbackState
import net.jalvivia.android.R
import net.jalvivia.android.laradot.LaraDotComponent
import net.jalvivia.android.laradot.core.LaraDotController
import net.jalvivia.android.laradot.presentation.LaraDotView
import net.jalvivia.android.laradot.state.LaraDotPreferencesState
import net.jalvivia.android.mutualmatch.MutualMatchListener
import net.jalvivia.android.mutualmatch.createMutualMatchListener
import net.jalvivia.android.api.xl.models.apixl.interactions.InteractionsPostedEvent
import net.jalvivia.android.payment.google.play.billing.BillingCheckerManager
import net.jalvivia.android.payment.google.play.billing.BillingRepository
import net.jalvivia.android.popup.IncognitoPopupRuleProvider
import net.jalvivia.android.popup.PopupController
import net.jalvivia.android.popup.PopupModel
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.sdk.consent.ConsentManager
import net.jalvivia.android.snackbar.applyDefaultStyle
import net.jalvivia.android.tracker.AnalyticsBackend
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.tracker.CrashReporter
import net.jalvivia.android.tracker.FacebookTracker
import net.jalvivia.android.tracker.PerformanceMonitor
import net.jalvivia.android.tracker.PerformanceTrace
import net.jalvivia.android.tracker.PushTracker
import net.jalvivia.android.tracker.SolrarenTracker
import net.jalvivia.android.tracker.TrackingFacade
import net.jalvivia.android.tracker.buildPagePath
import net.jalvivia.android.tracker.trackDeepLink
import net.jalvivia.android.websocket.api.VideoCallInvitation
import net.jalvivia.android.websocket.api.VideoCallMissed
import net.jalvivia.remoteconfig.RemoteConfig

import timber.log.Timber

/**
 * Main activity that also acts as the bottom navigation fragment's TabsListener, so the tab bar
 * calls onTabsUpdated here once its tabs are ready.
 */
class MainActivity :
    BaseActivity(),
    net.jalvivia.android.bottomnavigationview.BottomNavigationFragment.TabsListener {

    /**
     * Open performance traces keyed by the "screen" name from resolveScreenNameFor; routeIntent
     * adds a trace, and resumeIntent stops and removes it when a resumed fragment carries an
     * intent with the same name.
     */
    private val activeTrackers = HashMap<String, PerformanceTrace>()
    private lateinit var tracker: AppTracker
    private var eventBus: EventBus? = null
    private var bottomNavigationController: BottomNavigationController? = null
    private var trackerFactory: PerformanceMonitor? = null
    /**
     * Stays true until the first onTabsUpdated; while true, resumeIntent skips applyTabForRoute,
     * so the tab bar is not driven before its listener and starting tab are set up.
     */
    private var firstStart = true
    private var feedbackLayersReceiver: FeedbackLayersReceiver? = null
    private var billingCheckerManager: BillingCheckerManager? = null
    private var mutualMatchController: MutualMatchListener? = null
    private lateinit var router: AppRouter
    private var trackingFacade: TrackingFacade? = null
    private var facebookTracker: FacebookTracker? = null
    private var bottomNavigationFragment: net.jalvivia.android.bottomnavigationview.BottomNavigationFragment? = null
    private var tabBar: net.jalvivia.android.bottomnavigationview.TextBottomNavigationBar? = null

    private lateinit var routingResolver: IntentRouter
    private lateinit var routeConfigurationFinder: RouteConfigurationFinder
    private var incomingCallController: IncomingCallController? = null
    private var laraDotController: LaraDotController? = null

    companion object {
        /**
         * Request code matched in onActivityResult; results for any other code go to the
         * superclass.
         */
        private const val PAYMENT_CARDS_ACTIVITY_REQUEST_CODE = 9095
    }

    /**
     * Looks up the "notifications_group_name" extra and, only if it is present, clears that
     * group's NotificationStore on the shared executor rather than the main thread; a null intent
     * or a missing extra does nothing.
     */
    private fun processNotificationsGroup(intent: Intent?) {
        intent?.getStringExtra("notifications_group_name")?.let { notificationsGroupName ->
            DependencyRegistry.get(ExecutorFactory::class.java).executorService.execute {
                NotificationStore.create(notificationsGroupName, this).clear()
            }
        }
    }

    /**
     * Asks routeConfigurationFinder for the "discover" route, and requireNonNull throws with the
     * given message if the result is null; it reads the lateinit finder, so it must not run before
     * onCreate assigns it.
     */
    private fun getDefaultHomeConfiguration(): RouteConfiguration =
        Objects.requireNonNull<RouteConfiguration>(
            routeConfigurationFinder.findConfiguration("discover"),
            "Home configuration should not be null"
        )

    /**
     * Reports the activity's current intent as a deep link only when that intent carries a data
     * Uri; it is used after a state restore, when onCreate does not route the intent again.
     */
    private fun handleDataIntent() {
        intent?.data?.let { data ->
            trackingFacade?.trackDeepLink(data)
        }
    }

    /**
     * Computed on each access, so every caller gets a newly built home landing intent from the
     * router.
     */
    private val homeIntent: Intent
        get() = router.homeRoutes().homeLanding()

    /**
     * Prefixes "screen" to the page path of the intent; for example, a page path of "Inbox" gives
     * the key "screenInbox", and a null page path gives null, so no trace is started or stopped.
     */
    private fun resolveScreenNameFor(intent: Intent): String? {
        return intent.buildPagePath(null)?.let { screenName ->
            "screen$screenName"
        }
    }

    /**
     * Routes the intent as given only when it has both a data Uri and an action; anything else,
     * such as a launcher intent with an action but no data, is replaced by the home landing
     * intent.
     */
    private fun routeIntent(intent: Intent) {
        val homeIntent = homeIntent
        val processedIntent = if (intent.data != null && intent.action != null) intent else homeIntent
        // Inside the callback the trace is started first, so the time it measures covers opening
        // the screen up to the matching fragment resume in resumeIntent.
        routingResolver.routeWithCallback(processedIntent) { routingResponse: RoutingResponse ->
            resolveScreenNameFor(processedIntent)?.let { screenName ->
                trackerFactory?.newTrace(screenName)?.also {
                    it.start()
                    activeTrackers[screenName] = it
                }
            }
            // HomeNavigator receives the resolved response along with the home intent and that
            // intent's own route, which are resolved right here with a synchronous route call.
            HomeNavigator(
                this,
                supportFragmentManager,
                routeConfigurationFinder,
                homeIntent,
                routingResolver.route(homeIntent)
            ).open(routingResponse, processedIntent)
        }
    }

    /**
     * Maps a tapped tab index to a tracking event and a destination intent, then starts that as a
     * new activity; indices 0 to 6 follow the same order as applyTabForRoute, and any other index
     * returns before tracking or starting anything.
     */
    private fun selectTab(tabIndex: Int) {
        @Suppress("MagicNumber")
        val routeOfTab: Intent = when (tabIndex) {
            0 -> {
                tracker.trackEvent("TABBAR", "TabBarDiscover_tap", "")
                router.homeRoutes().homeLanding()
            }
            1 -> {
                tracker.trackEvent("TABBAR", "TabBarSearch_tap", "")
                router.registrationRoutes().registrationStart()
            }
            2 -> {
                tracker.trackEvent("TABBAR", "TabBarEvent_tap", "")
                router.discoveryRoutes().discoveryFeed()
            }
            3 -> {
                tracker.trackEvent("TABBAR", "TabBarMessaging_tap", "")
                router.conversationRoutes().conversationList()
            }
            4 -> {
                tracker.trackEvent("TABBAR", "TabBarMe_tap", "")
                router.editProfileRoutes().editPhotos()
            }
            5 -> {
                tracker.trackEvent("TABBAR", "TabBarLara_tap", "")
                router.onboardingRoutes().laraWithParams(null)
            }
            6 -> {
                tracker.trackEvent("TABBAR", "TabBarLive_tap", "")
                router.settingsRoutes().settingsHome()
            }
            else -> return
        }
        startActivity(routeOfTab)
    }

    /**
     * Called when a visible fragment resumes, with the intent stored in its arguments; a null
     * intent, for example from a fragment without that argument, changes nothing.
     */
    private fun resumeIntent(intent: Intent?) {
        if (intent == null) return
        // Stops the trace that routeIntent started for this screen and drops it from the map, so
        // each trace is stopped once.
        resolveScreenNameFor(intent)?.let { screenName ->
            activeTrackers[screenName]?.also { activeTracker ->
                activeTracker.stop()
                activeTrackers.remove(screenName)
            }
        }
        setCurrentIntent(intent)
        tracker.trackDeepLink(intent)
        bottomNavigationController?.refresh()
        // route throws IllegalArgumentException for an intent it cannot resolve; in that case the
        // status bar and tab are left as they are, while the tracking and navigation refresh above
        // have already run.
        try {
            val route = routingResolver.route(intent).page
            applyStatusBarStyle(route)
            // Before the first onTabsUpdated the tab bar is not ready, so only the status bar is
            // styled and onTabsUpdated sets the tab later.
            if (!firstStart) {
                applyTabForRoute(route)
            }
        } catch (e: IllegalArgumentException) {
            // intent without a usable route: nothing to apply
        }
    }

    /**
     * Launcher shortcuts need API 25 (N_MR1), so older devices return at once.
     */
    private fun createShortcuts(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return
        }
        // getSystemService can return null, which is why the final assignment uses a safe call and
        // then simply adds no shortcuts.
        val shortcutManager = getSystemService(ShortcutManager::class.java)
        val discover = ShortcutInfo.Builder(context, "shortcutDiscover")
            .setShortLabel(getString(R.string.shortcut_discover))
            .setLongLabel(getString(R.string.shortcut_discover))
            .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_discover))
            .setIntent(router.homeRoutes().homeLanding())
            .build()
        val search = ShortcutInfo.Builder(context, "shortcutSearch")
            .setShortLabel(getString(R.string.shortcut_search))
            .setLongLabel(getString(R.string.shortcut_search))
            .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_search))
            .setIntent(router.registrationRoutes().registrationStart())
            .build()
        val event = ShortcutInfo.Builder(context, "shortcutInbox")
            .setShortLabel(getString(R.string.shortcut_inbox))
            .setLongLabel(getString(R.string.shortcut_inbox))
            .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_inbox))
            .setIntent(router.conversationRoutes().conversationList())
            .build()
        val chat = ShortcutInfo.Builder(context, "shortcutMe")
            .setShortLabel(getString(R.string.shortcut_me))
            .setLongLabel(getString(R.string.shortcut_me))
            .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_me))
            .setIntent(router.editProfileRoutes().editPhotos())
            .build()
        // Setting dynamicShortcuts replaces the whole dynamic set, and the fixed ids keep the same
        // four entries from piling up across launches.
        shortcutManager?.dynamicShortcuts = listOf(chat, event, search, discover)
    }

    /**
     * For the payment request code, only result code 401 shows a short styled snackbar on
     * main_content; other results for that code are consumed without passing them to the
     * superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            PAYMENT_CARDS_ACTIVITY_REQUEST_CODE -> {
                if (resultCode == 401) {
                    val snackbar = Snackbar.make(
                        findViewById(R.id.main_content),
                        R.string.payment_failed,
                        Snackbar.LENGTH_SHORT
                    )
                    snackbar.applyDefaultStyle().show()
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fragment factory must be set before super.onCreate, because super.onCreate recreates
        // saved fragments and needs the factory to build them.
        supportFragmentManager.fragmentFactory = createHomeScreen(DependencyRegistry)
        super.onCreate(savedInstanceState)
        intent.applySessionOriginFromInjection(DependencyRegistry)
        redirectToLoginOrHomeFromInjection(DependencyRegistry)
        redirectToSplashFromInjection(DependencyRegistry)
        // The redirects above can finish the activity, for example when the user has to log in
        // first; returning here skips the layout and every registration below.
        if (isFinishing) {
            return
        }
        setContentView(R.layout.activity_main)
        // The bar fragment is found by its tag in activity_main, and its root view is used as the
        // tab bar; if either is missing, the field stays null and the tab calls do nothing.
        bottomNavigationFragment = supportFragmentManager.findFragmentByTag("bottom_navigation_bar") as net.jalvivia.android.bottomnavigationview.BottomNavigationFragment?
        tabBar = bottomNavigationFragment?.view as net.jalvivia.android.bottomnavigationview.TextBottomNavigationBar?
        tracker = DependencyRegistry.get(AppTracker::class.java)
        trackingFacade = DependencyRegistry.get(TrackingFacade::class.java)
        facebookTracker = DependencyRegistry.get(FacebookTracker::class.java)
        eventBus = DependencyRegistry.get(EventBus::class.java)
        router = DependencyRegistry.get(AppRouter::class.java)
        trackerFactory = DependencyRegistry.get(PerformanceMonitor::class.java)
        val remoteConfig = DependencyRegistry.get(RemoteConfig::class.java)
        val accountService = DependencyRegistry.get(ServiceFactory::class.java).get(AccountService::class.java)
        val permissionService = DependencyRegistry.get(ServiceFactory::class.java).get(EligibilityService::class.java)
        // Value of the "layer" query parameter of a deep link, or null when the intent has no data
        // or the link has no such parameter; it is handed to PopupController.
        val layerParamFromLink = intent.data?.getQueryParameter("layer")
        // This PopupController becomes the listener of the BottomNavigationController created
        // further down.
        val navListener = PopupController(
            router,
            DependencyRegistry.get(ExecutorFactory::class.java),
            layerParamFromLink,
            DependencyRegistry.get(ServiceFactory::class.java).get(MembersService::class.java),
            remoteConfig,
            DependencyRegistry.get(SharedPreferencesFactory::class.java),
            this,
            permissionService,
            accountService,
            DependencyRegistry.get(ServiceFactory::class.java).get(IncognitoService::class.java),
            DependencyRegistry.get(Clock::class.java),
            DependencyRegistry.createAccountGatewayFromInjector()
        )
        // The inbox tab runs these rules each time it shows (InboxFragment takes its PopupModel from the registry).
        DependencyRegistry.registerInstance(
            PopupModel::class.java,
            IncognitoPopupRuleProvider(
                this,
                DependencyRegistry.get(SharedPreferencesFactory::class.java),
                DependencyRegistry.get(ServiceFactory::class.java).get(IncognitoService::class.java),
                DependencyRegistry.get(Clock::class.java)
            )
        )
        val consent = DependencyRegistry.get(ConsentManager::class.java)
        // Binds each tracker to the consent state through this activity's lifecycle with
        // subscribeAll.
        LifecycleConsentTrackers(
            consent,
            DependencyRegistry.get(PushTracker::class.java),
            DependencyRegistry.get(PerformanceMonitor::class.java),
            DependencyRegistry.get(CrashReporter::class.java),
            DependencyRegistry.get(AnalyticsBackend::class.java),
            DependencyRegistry.get(SolrarenTracker::class.java),
            DependencyRegistry.get(FacebookTracker::class.java),
            DependencyRegistry.get(TrackingFacade::class.java)
        ).subscribeAll(this)
        val appLifecycle = ApplicationState(this)
        val adjustLogger = PrivacyTrackerDataProvider(this, consent, appLifecycle)
        val singleThreadExecutor = DependencyRegistry.get(ExecutorFactory::class.java).executorService
        val moshi = DependencyRegistry.get(ServiceFactory::class.java).get(OptinsService::class.java)
        // Registers on this activity's lifecycle, sending consent data through PrivacyOptinsSender
        // on the single-thread executor.
        ConsentTracker(singleThreadExecutor, consent, adjustLogger, PrivacyOptinsSender(moshi)).registerLifecycle(this)
        // Passing a lambda defers the SharedPreferences lookup until the dot state first reads it;
        // the feedback state below does the same.
        val laraDotStateSharedPref = {
            DependencyRegistry.get(SharedPreferencesFactory::class.java).getSharedPreferences("lara-dot_configuration")
        }
        // Only the use case is kept; its LaraDotView shows the dot on the bar, and
        // applyTabForRoute marks it as seen when the LARA tab becomes active.
        laraDotController = LaraDotComponent(
            createLaraDotListener(),
            LaraDotPreferencesState(laraDotStateSharedPref),
            DependencyRegistry.get(Clock::class.java)
        ).useCase
        bottomNavigationController = BottomNavigationController(this, navListener)
        // Billing is set up only when the "google_play_billing" flag equals true; otherwise
        // billingCheckerManager stays null and the later billing calls are skipped.
        if (remoteConfig.forNamespace("feature-flip").getBoolean("google_play_billing") == true) {
            val billingChecker = BillingCheckerManager(
                BillingRepository(DependencyRegistry.get(ServiceFactory::class.java).get(ReceiptService::class.java))
            )
            // checkPurchases runs once the connection is established; the other two callbacks are
            // left empty.
            billingChecker.startConnection(this, { billingChecker.checkPurchases() }, {}, {})
            billingCheckerManager = billingChecker
        }
        // Tracking is skipped when there is no data Uri, or when the link's path equals the home
        // landing path; for example, a link to a different path gives false, so the restored
        // navigation is tracked.
        val shouldSkipTracking = if (intent.data != null) {
            intent.data?.path == homeIntent.data?.path
        } else {
            true
        }
        bottomNavigationController?.restore(savedInstanceState, shouldSkipTracking)
        val state = {
            DependencyRegistry.get(SharedPreferencesFactory::class.java).getSharedPreferences("feedback_layers_state")
        }
        feedbackLayersReceiver = FeedbackLayersReceiver(
            FeedbackPopupRule(FeedbackState(state), DependencyRegistry.get(Clock::class.java)),
            DependencyRegistry.get(ExecutorFactory::class.java),
            supportFragmentManager
        )
        // Registered as not exported, so only broadcasts from this app with the
        // VIEW_FEEDBACK_POPUP action reach the receiver; onDestroy unregisters it.
        ContextCompat.registerReceiver(
            this,
            feedbackLayersReceiver,
            IntentFilter("net.jalvivia.android.action.VIEW_FEEDBACK_POPUP"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // Collects route groups for the deep-link host taken from resources, and
        // createIntentRouter further down turns them into the resolver.
        val routerBuilder = HostRouter(getString(R.string.deepLinking_host))
        routerBuilder.registerRoutes(remoteConfig)
        // Defined nowhere in the code; every link they could take opens its own activity:
        // registerSettingsRoutes(),
        // registerPaymentRoutes(),
        // registerPopupRoutes(remoteConfig), registerWebRoutes().
        routerBuilder.registerProfileRoutes(remoteConfig)
        routerBuilder.registerProfileRoutes()
        routerBuilder.registerSearchRoutes(remoteConfig)
        routerBuilder.registerContactFilterRoutes(remoteConfig)
        routerBuilder.registerInboxRoutes(remoteConfig)
        routerBuilder.registerMeRoutes(remoteConfig)
        routerBuilder.registerEventsRoutes()
        routerBuilder.registerLiveRoutes(remoteConfig)
        routerBuilder.registerLaraRoutes(remoteConfig)
        routerBuilder.registerSwipeRoutes()
        routerBuilder.registerActivityRoutes()
        routerBuilder.registerVenusRoute()
        // Passed to the router and called with any intent that matches no registered route.
        val logMissingRouteInfo: (Intent) -> Unit = { intent ->
            Timber.d("Route not found %s", intent.toString())
        }
        val configRegistry = routerBuilder.createIntentRouter(logMissingRouteInfo)
        routingResolver = configRegistry
        // Wraps the registry so that a null or unknown route falls back to the "discover"
        // configuration; callers therefore get a configuration or an exception from
        // requireNonNull, never null.
        routeConfigurationFinder = object : RouteConfigurationFinder {
            override fun findConfiguration(route: String?) =
                configRegistry.findConfiguration(route) ?: getDefaultHomeConfiguration()
        }
        // The view model factory and the banner view are passed as lambdas, so they are built only
        // when the controller calls them; the banner is attached to the container view.
        incomingCallController = IncomingCallController(
            tracker,
            router,
            resources,
            this,
            CallNotificationFactory(),
            {
                DeclineCallViewModelFactory(
                    DeclineCallRepository(
                        DependencyRegistry.get(ServiceFactory::class.java).get(VideoCallService::class.java)
                    ),
                    DependencyRegistry.get(ExecutorFactory::class.java)
                )
            },
            { CallBannerView(this, findViewById<View>(R.id.container)) }
        )
        // These observers follow this activity's lifecycle; their suppliers look up the counters
        // store and event bus from the registry each time they are called.
        lifecycle.addObserver(
            CounterStoreEventBusObserver(
                { DependencyRegistry.get(CountersStore::class.java) },
                { DependencyRegistry.get(EventBus::class.java) }
            )
        )
        lifecycle.addObserver(LifecycleCounterStoreInvalidator { DependencyRegistry.get(CountersStore::class.java) })
        lifecycle.addObserver(
            PictureModerationListener(
                applicationContext,
                applicationContext.resources,
                PictureModerationNotifier(applicationContext, DependencyRegistry.get(AppRouter::class.java)),
                DependencyRegistry.get(EventBus::class.java),
                DependencyRegistry.get(ExecutorFactory::class.java),
                DependencyRegistry.get(ServiceFactory::class.java),
                DependencyRegistry.get(CacheProvider::class.java)
            )
        )
        lifecycle.addObserver(
            GentlemanUpdateListener(
                this,
                DependencyRegistry.get(AppRouter::class.java),
                DependencyRegistry.get(EventBus::class.java),
                DependencyRegistry.get(ExecutorFactory::class.java),
                DependencyRegistry.get(ServiceFactory::class.java),
                DependencyRegistry.get(CacheProvider::class.java).cacheFor(Members::class.java, null)
            )
        )
        // Applies the home style to the status bar up front, before any route has been resolved.
        applyStatusBarStyle(getDefaultHomeConfiguration())
        // Not recursive, so only fragments held directly by supportFragmentManager report here;
        // hidden fragments are skipped so a tab resuming in the background does not change the
        // status bar or the tab.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                    if (!f.isHidden) {
                        resumeIntent(f.arguments?.getParcelable<Intent>("__intent__"))
                    }
                }
            },
            false
        )
        mutualMatchController = createMutualMatchListener(DependencyRegistry, this)
        createShortcuts(applicationContext)
        // On recreation the fragments come back from saved state, so the intent is neither routed
        // again nor used to clear notifications.
        if (savedInstanceState == null) {
            processNotificationsGroup(intent)
            routeIntent(intent)
        }
    }

    /**
     * Exceptions from unregistering are logged so that billing cleanup and super.onDestroy still
     * run.
     */
    override fun onDestroy() {
        try {
            feedbackLayersReceiver?.let {
                unregisterReceiver(it)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        billingCheckerManager?.endConnection()
        super.onDestroy()
    }

    /**
     * The session origin is applied first, then the new intent is routed only while the activity
     * is not finishing, and its notification group is cleared.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.applySessionOriginFromInjection(DependencyRegistry)
        if (!isFinishing) {
            routeIntent(intent)
            processNotificationsGroup(intent)
        }
    }

    /**
     * After a restore this reports app activation and tracks the intent's deep link, which
     * onCreate skips when it has saved state.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        notifyAppActivated()
        handleDataIntent()
    }

    private fun notifyAppActivated() {
        facebookTracker?.pushEventAppActivated()
    }

    /**
     * Stores the navigation state that onCreate passes to restore when the activity is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        bottomNavigationController?.saveState(outState)
    }

    /**
     * Purchases are checked on every start; event bus subscriptions exist only while the activity
     * is started and are removed again in onStop.
     */
    override fun onStart() {
        super.onStart()
        billingCheckerManager?.checkPurchases()
        bottomNavigationController?.start()
        eventBus?.let {
            incomingCallController?.let { controller ->
                it.subscribe(VideoCallInvitation::class.java, controller.invitationListener())
                it.subscribe(VideoCallMissed::class.java, controller.missedListener())
            }
            mutualMatchController?.let { controller ->
                it.subscribe(InteractionsPostedEvent::class.java, controller)
            }
        }
    }

    /**
     * Unsubscribes the same event types that onStart subscribed, before the superclass stops.
     */
    override fun onStop() {
        bottomNavigationController?.stop()
        eventBus?.let {
            mutualMatchController?.let { controller ->
                it.unsubscribe(InteractionsPostedEvent::class.java, controller)
            }
            incomingCallController?.let { controller ->
                it.unsubscribe(VideoCallInvitation::class.java, controller.invitationListener())
                it.unsubscribe(VideoCallMissed::class.java, controller.missedListener())
            }
        }
        super.onStop()
    }

    /**
     * Acts only on the first call: it installs the tab tap listener, syncs the tab to the fragment
     * in main_content by looking up its tag as a route, then clears firstStart; later calls do
     * nothing.
     */
    override fun onTabsUpdated() {
        if (firstStart) {
            tabBar?.setOnNavigationTabChangeListener {
                selectTab(it)
            }
            supportFragmentManager.findFragmentById(R.id.main_content)?.run {
                val home = routeConfigurationFinder.findConfiguration(tag) ?: getDefaultHomeConfiguration()
                // For a home screen, tab 0 is set directly; applyTabForRoute then finds it already
                // selected and leaves it unchanged.
                if (home.menu == MainTab.HOME) {
                    tabBar?.selectedTab = 0
                }
                applyTabForRoute(home)
            }
            firstStart = false
        }
    }

    /**
     * Apply status bar style: status bar color & text color according to the route configuration.
     */
    private fun applyStatusBarStyle(route: RouteConfiguration) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M), so older devices keep their
        // status bar unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window = window
            val statusBarColor = route.statusBarBackgroundColor

            @Suppress("DEPRECATION") var flags = window.decorView.systemUiVisibility

            // A DARK icon style sets the light-status-bar flag, which gives dark icons; any other
            // style clears only that bit; for example, flags 0 with DARK become 8192.
            flags = if (route.statusBarIconStyle == ThemeStyle.DARK
                ) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else flags and
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            // A color resource of 0 leaves the current status bar color in place.
            if (statusBarColor != 0) {
                window.statusBarColor = ContextCompat.getColor(this, statusBarColor)
            }
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = flags
        }
    }

    /**
     * Turns the route's tab into a bar index, with the same order selectTab uses; a null tab gives
     * -1, and the LARA tab also marks its dot as seen.
     */
    private fun applyTabForRoute(route: RouteConfiguration) {
        when (route.menu) {
            null -> selectTabIndex(-1)
            MainTab.HOME -> selectTabIndex(0)
            MainTab.SEARCH -> selectTabIndex(1)
            MainTab.EVENTS -> selectTabIndex(2)
            MainTab.INBOX -> selectTabIndex(3)
            MainTab.ME -> selectTabIndex(4)
            MainTab.LARA -> {
                selectTabIndex(5)
                laraDotController?.markAsSeen()
            }
            MainTab.LIVE -> selectTabIndex(6)
            else -> { /* do nothing */
            }
        }
    }

    /**
     * Writes to the bar only when the index differs from the current one, and does nothing when
     * there is no tab bar.
     */
    private fun selectTabIndex(tabIndex: Int) {
        tabBar?.let {
            if (it.selectedTab != tabIndex) {
                it.selectedTab = tabIndex
            }
        }
    }

    /**
     * Adapter given to LaraDotComponent that shows the dot on the bottom navigation fragment, if
     * that fragment was found.
     */
    private fun createLaraDotListener() = object : LaraDotView {
        override fun displayDot() {
            bottomNavigationFragment?.showLaraDot()
        }
    }
}
