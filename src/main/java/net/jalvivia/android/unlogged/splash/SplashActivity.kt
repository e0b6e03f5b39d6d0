/*
 * Runs the splash screen: onCreate resolves dependencies and builds the trackers, the
 * install-referrer tracker, the remote-config refresher and the SplashViewModel; onStart tracks
 * the deep link and fetches the install referrer; onResume starts loading. Each view state then
 * goes through handleState, which launches the target intents, shows the consent banner first,
 * shows a mandatory-update dialog, or shows an error with a retry button. While loading, a
 * main-thread runnable shows a waiting message if no state arrives within MAX_LOAD_TIME. The
 * lateinit fields are all assigned in onCreate, which runs before onStart and onResume use them.
 */
package net.jalvivia.android.unlogged.splash

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.time.Clock
import kotlin.random.Random
import net.jalvivia.android.ObservableFlag
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.services.ConfigurationService
import net.jalvivia.android.api.xl.services.MarketingCodeService
import net.jalvivia.android.app.FeatureFlagDefaults
import net.jalvivia.android.app.screen.activities.base.BaseActivity
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.common.activity.applySessionOriginFromInjection
import net.jalvivia.android.common.configuration.remote.config.ConfigurationPublisher
import net.jalvivia.android.common.configuration.remote.config.RemoteConfigRefresher
import net.jalvivia.android.common.consent.ConsentSubscriber
import net.jalvivia.android.common.consent.ConsentTrackers
import net.jalvivia.android.common.consent.LifecycleConsentTrackers
import net.jalvivia.android.common.install.referer.AsyncInstallReferrerPublisher
import net.jalvivia.android.common.install.referer.InstallReferrerTracker
import net.jalvivia.android.common.install.referer.MarketingCodePublisher
import net.jalvivia.android.common.install.referrer.InstallReferrerStore
import net.jalvivia.android.connection.ConnectionTask
import net.jalvivia.android.context.getVersionCode
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.devicefingerprint.DeviceFingerprintService
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.sdk.consent.ConsentBannerStatus
import net.jalvivia.android.sdk.consent.ConsentListener
import net.jalvivia.android.sdk.consent.ConsentManager
import net.jalvivia.android.sdk.consent.ConsentUi
import net.jalvivia.android.sdk.install.referrer.ReferrerSource
import net.jalvivia.android.tracker.AnalyticsBackend
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.tracker.SolrarenTracker
import net.jalvivia.android.tracker.CrashReporter
import net.jalvivia.android.tracker.EventTracker
import net.jalvivia.android.tracker.FacebookTracker
import net.jalvivia.android.tracker.PerformanceMonitor
import net.jalvivia.android.tracker.PushTracker
import net.jalvivia.android.tracker.TrackerPreferences
import net.jalvivia.android.tracker.TrackingFacade
import net.jalvivia.android.tracker.trackDeepLink
import net.jalvivia.android.unlogged.splash.databinding.SplashBinding
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import timber.log.Timber

class SplashActivity : BaseActivity() {

    private lateinit var binding: SplashBinding

    private lateinit var viewModel: SplashViewModel

    private lateinit var solraRenTracker: SolrarenTracker

    /**
     * Main-looper handler, so timeoutRunnable touches views on the UI thread; showLoader posts it
     * and hideLoader removes it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val timeoutRunnable =
        Runnable {
            showRandomMessage()
        }

    private lateinit var router: AppRouter
    private lateinit var consentState: ConsentBannerStatus
    private lateinit var consentRouter: ConsentUi
    /**
     * Set true by onBannerShown and false by onBannerDismissed; while it is true, handleRedirect
     * launches the intents without asking for the banner again.
     */
    private var consentBannerShown: Boolean = false

    /**
     * Resolves the "install_referrer" preferences from the registry each time it is invoked, and
     * is handed to InstallReferrerStore as a function rather than as a value.
     */
    private object InstallReferrerPreferences : () -> android.content.SharedPreferences {
        override fun invoke(): android.content.SharedPreferences =
            DependencyRegistry.get(SharedPreferencesFactory::class.java).getSharedPreferences("install_referrer")
    }

    private lateinit var tracker: AppTracker
    private lateinit var consentInitializer: ConsentSubscriber
    private lateinit var installReferrerSync: InstallReferrerTracker

    /**
     * First read at the SplashViewModel construction in onCreate, after router is assigned;
     * reading it earlier would throw because router is lateinit. The redirect extra is read at
     * that moment.
     */
    private val convertRedirectExtraIntoIntents: () -> Array<Intent> by lazy {
        RedirectIntentsProvider(
            context = this@SplashActivity,
            intent = ownPackageRedirect(intent.getParcelableExtra("net.jalvivia.android.intent.extra.redirect")),
            router = router,
            tokenStorage = DependencyRegistry.get(TokenStore::class.java)
        )
    }

    /**
     * Keeps the redirect only if it resolves to an activity in this app's own package. Otherwise
     * it returns null, and RedirectIntentsProvider falls back to the auth home or the home landing
     * screen alone. For example, a redirect resolving to another package gives a logged-in user
     * just homeLanding.
     */
    private fun ownPackageRedirect(redirect: Intent?): Intent? {
        if (redirect == null) return null
        val target = redirect.resolveActivity(packageManager) ?: return null
        if (target.packageName != packageName) return null
        // The four URI-grant flags are cleared, so the redirect is later started without any URI
        // permission grants.
        redirect.removeFlags(
            Intent.FLAG_GRANT_READ_URI_PERMISSION or
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
        )
        return redirect
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val provider = DependencyRegistry
        intent.applySessionOriginFromInjection(provider)
        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Applies the splash enter and exit animations to this transition.
        overridePendingTransition(R.anim.splash_enter, R.anim.splash_exit)

        val clock = provider.get(Clock::class.java)
        tracker = provider.get(AppTracker::class.java)
        router = provider.get(AppRouter::class.java)
        // The same consent manager serves as banner state, banner UI and tracker consent source
        consentState = provider.get(ConsentManager::class.java)
        consentRouter = provider.get(ConsentManager::class.java)
        solraRenTracker = provider.get(SolrarenTracker::class.java)
        // This wrapper goes to the view model; the lifecycle variant below wraps the same trackers
        // and is subscribed to this activity at the end of onCreate.
        consentInitializer =
            ConsentTrackers(
                provider.get(ConsentManager::class.java),
                provider.get(PushTracker::class.java),
                provider.get(PerformanceMonitor::class.java),
                provider.get(CrashReporter::class.java),
                provider.get(AnalyticsBackend::class.java),
                solraRenTracker,
                provider.get(FacebookTracker::class.java),

                provider.get(TrackingFacade::class.java)
            )
        val trackersAtStart =
            LifecycleConsentTrackers(
                provider.get(ConsentManager::class.java),
                provider.get(PushTracker::class.java),
                provider.get(PerformanceMonitor::class.java),
                provider.get(CrashReporter::class.java),
                provider.get(AnalyticsBackend::class.java),
                solraRenTracker,
                provider.get(FacebookTracker::class.java),

                provider.get(TrackingFacade::class.java)
            )
        val remoteConfig = provider.get(RemoteConfig::class.java)
        val referrerReader = provider.get(ReferrerSource::class.java)
        val preferences = provider.get(TrackerPreferences::class.java)
        val serviceFactory = provider.get(ServiceFactory::class.java)
        val publisher = MarketingCodePublisher(
            state = preferences,
            service = serviceFactory.get(MarketingCodeService::class.java)
        )

        val asyncPublisher =
            AsyncInstallReferrerPublisher(
                publisher = publisher,
                context = provider.get(ExecutorFactory::class.java).ioContext
            )

        installReferrerSync =
            InstallReferrerTracker(
                installReferrerFetcher = referrerReader,
                publisher = asyncPublisher,
                eventLogger = provider.get(EventTracker::class.java),
                state = InstallReferrerStore(InstallReferrerPreferences)
            )
        // Fetches configuration through ConfigurationService and publishes it into remoteConfig
        // via ConfigurationPublisher. The cast requires the registered RemoteConfig to also be a
        // MutableRemoteConfig, otherwise onCreate throws ClassCastException. Whether a fetch is
        // due is decided from remoteConfig and the clock, and fetch failures are only logged at
        // warn level.
        val refresher = RemoteConfigRefresher(
            service = provider.get(ServiceFactory::class.java).get(ConfigurationService::class.java),
            remoteConfigHelper = provider.get(ObservableFlag::class.java),
            remoteConfigSync = ConfigurationPublisher(
                remoteConfig = remoteConfig,
                mutableRemoteConfig = remoteConfig as MutableRemoteConfig,
                filterByVersion = FeatureFlagDefaults::defaultFlags
            ),
            logger = { exception -> Timber.w(exception) },
            shouldRefresh = RemoteConfigRefresher.createFetchDueCheck(remoteConfig, clock)
        )
        viewModel = SplashViewModel(
            consentState = consentState,
            ioContext = provider.get(ExecutorFactory::class.java).ioContext,
            mainContext = provider.get(ExecutorFactory::class.java).mainContext,
            consentInitializer = consentInitializer,
            configurationFetcher = refresher,
            intentResolver = convertRedirectExtraIntoIntents,
            versionChecker = MandatoryUpdateChecker(
                remoteConfig = remoteConfig,
                currentVersionCode = { getVersionCode() ?: 0 }
            ),
            userTracker = ConnectTaskRunner(
                contract = provider.get(ConnectionTask::class.java),
                logger = { message -> Timber.v(message) }
            )
        )
        // Observing with this activity as owner delivers states only while it is at least started.
        viewModel.state.observe(this) { handleState(it) }

        val lifecycleOwner = this
        trackersAtStart.subscribeAll(lifecycleOwner)

        // The retry button, shown by showError, reruns the whole load.
        binding.actionButton.setOnClickListener { startLoading() }
        provider.get(DeviceFingerprintService::class.java)
    }

    /**
     * Loading restarts on every resume, not only on first creation.
     */
    override fun onResume() {
        super.onResume()
        startLoading()
    }

    /**
     * Deep-link tracking and the install-referrer fetch run on every start, before onResume
     * triggers loading.
     */
    override fun onStart() {
        super.onStart()
        tracker.trackDeepLink(this.intent)
        installReferrerSync.fetchInstallReferrer()
    }

    /**
     * showLoader also arms the timeout message, and the error views are hidden before the view
     * model is asked to load.
     */
    private fun startLoading() {
        showLoader()
        hideErrorViews()
        viewModel.load()
    }

    /**
     * The first Consent state shows the banner and holds the intents. If the banner fails they are
     * launched at once. If it is dismissed, the flag is reset and loading restarts, so the view
     * model decides again. If the flag is still true, the intents launch directly.
     */
    private fun handleRedirect(intents: Array<Intent>) {
        if (!consentBannerShown) {
            consentRouter.showBanner(
                this,
                object : ConsentListener {
                    override fun onBannerFailed() {
                        launchIntents(intents)
                    }

                    override fun onBannerDismissed() {
                        Timber.i("Hiding consent banner")
                        consentBannerShown = false
                        // Skips the reload when the activity is already closing, such as after
                        // launchIntents called finish.
                        if (!isFinishing) {
                            showLoader()
                            startLoading()
                        }
                    }

                    override fun onBannerShown() {
                        Timber.i("Showing consent banner")
                        consentBannerShown = true
                    }
                },
            )
        } else {
            launchIntents(intents)
        }
    }

    /**
     * Hiding the loader first also cancels the pending timeout message for every kind of state.
     */
    private fun handleState(state: SplashViewState) {
        hideLoader()
        when (state) {
            is SplashViewState.Success -> launchIntents(state.intents)
            is SplashViewState.Consent -> handleRedirect(state.intents)
            is SplashViewState.UpdateRequired -> showUpdateDialog()
            is SplashViewState.Error -> showError()
        }
    }

    /**
     * Both dialog paths finish the splash: the button first tries the store intent if the router
     * returns one, and logs when no activity can open it. Cancelling simply closes the screen.
     */
    private fun showUpdateDialog() {
        val builder = MaterialAlertDialogBuilder(this)
        with(builder) {
            setTitle(R.string.update_mandatory_title)
            // The localized message is a format string that receives the app name.
            setMessage(String.format(getString(R.string.update_mandatory_dialog_message), getString(R.string.app_name)))
            setPositiveButton(R.string.update_mandatory_button) { dialog, _ ->
                dialog.dismiss()
                router.storeRoutes().store(this@SplashActivity, null)
                    ?.let { storeIntent ->
                        try {
                            context.startActivity(storeIntent)
                        } catch (e: ActivityNotFoundException) {
                            Timber.e(e, "Cannot open store")
                        }
                    }
                finish()
            }
            setOnCancelListener { dialog ->
                dialog.dismiss()
                finish()
            }
            create().show()
        }
    }

    /**
     * The loader is already hidden by handleState, so only the message and the retry button become
     * visible.
     */
    private fun showError() {
        binding.titleText.text = String.format(getString(R.string.splash_error_meetic_message), getString(R.string.app_name))
        binding.actionButton.visibility = View.VISIBLE
        binding.titleText.visibility = View.VISIBLE
    }

    /**
     * startActivities stacks the intents with the last one on top, and finish removes the splash
     * so back navigation does not return to it.
     */
    private fun launchIntents(intents: Array<Intent>) {
        solraRenTracker.start()
        startActivities(intents)
        finish()
    }

    private fun showLoader() {
        binding.loadingIndicator.visibility = View.VISIBLE
        // Posting twice, as onBannerDismissed does through startLoading, is harmless for hiding:
        // removeCallbacks drops every pending post of this runnable.
        handler.postDelayed(timeoutRunnable, MAX_LOAD_TIME)
    }

    private fun hideLoader() {
        binding.loadingIndicator.visibility = View.INVISIBLE
        binding.messageText.visibility = View.INVISIBLE
        handler.removeCallbacks(timeoutRunnable)
    }

    private fun hideErrorViews() {
        binding.actionButton.visibility = View.INVISIBLE
        binding.titleText.visibility = View.INVISIBLE
    }

    private fun showRandomMessage() {
        // nextInt(2) yields only 0 or 1, so the else branch only completes the when expression.
        val messageId = when (Random.nextInt(2)) {
            0 -> R.string.splash_message_1
            1 -> R.string.splash_message_2
            else -> R.string.splash_message_1
        }
        binding.messageText.text = resources.getString(messageId)
        binding.messageText.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Milliseconds, as postDelayed expects: the waiting message appears 2.5 seconds after
         * loading starts.
         */
        private const val MAX_LOAD_TIME: Long = 2500
    }
}
