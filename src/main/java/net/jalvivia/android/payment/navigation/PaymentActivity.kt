/*
 * Hosts the payment screen: it reads the launching deeplink, optionally starts Google Play billing
 * behind a remote feature flag, then shows a PaymentWebFragment chosen by the URI's last path
 * segment. Billing callbacks are tracked and posted to the PaymentViewModel as PaymentOutcome
 * values, and the view model's state picks the flipper child (0 content, 1 loading, 2 error).
 * Later deeplinks from onNewIntent either start a store purchase or end the screen. On success or
 * cancel the screen tracks, broadcasts a PaymentResult, runs the side effect, sets the activity
 * result and finishes. onCreate must set the fragment factory before super.onCreate, and must fill
 * the lateinit fields before any deeplink is handled.
 */
package net.jalvivia.android.payment.navigation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import android.ilius.net.payment.navigation.R
import android.ilius.net.payment.navigation.databinding.ActivityPaymentBinding
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.app.home.requireQueryParameter
import net.jalvivia.android.app.screen.activities.base.BaseActivity
import net.jalvivia.android.app.state.ApplicationState
import net.jalvivia.android.cache.CacheProvider
import net.jalvivia.android.common.activity.applySessionOriginFromInjection
import net.jalvivia.android.common.activity.redirectToLoginOrHomeFromInjection
import net.jalvivia.android.common.activity.redirectToSplashFromInjection
import net.jalvivia.android.common.tracking.PrivacyTrackerDataProvider
import net.jalvivia.android.connection.ConnectionTask
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.payment.google.play.billing.BillingClient
import net.jalvivia.android.payment.google.play.billing.BillingFlow
import net.jalvivia.android.payment.notifier.PaymentBroadcaster
import net.jalvivia.android.payment.notifier.PaymentNotifier
import net.jalvivia.android.payment.notifier.PaymentResult
import net.jalvivia.android.payment.notifier.PaymentStatus
import net.jalvivia.android.payment.webview.PaymentOutcome
import net.jalvivia.android.payment.webview.PaymentViewModel
import net.jalvivia.android.payment.webview.PaymentViewState
import net.jalvivia.android.payment.webview.PaymentWebFragment
import net.jalvivia.android.payment.webview.WebPaymentViewModelFactory
import net.jalvivia.android.sdk.consent.ConsentManager
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.tracker.FacebookTracker
import net.jalvivia.android.tracker.PageTracker
import net.jalvivia.android.tracker.ResettableTracker
import net.jalvivia.android.tracker.ServiceLocator
import net.jalvivia.android.tracker.trackIntent
import net.jalvivia.remoteconfig.RemoteConfig
import timber.log.Timber

class PaymentActivity : BaseActivity() {

    companion object {
        /**
         * Tag used both to add the payment fragment and to find it again, so showPaymentFragment
         * and onRetryClick work on the same instance, including one the FragmentManager restored.
         */
        private const val FRAGMENT_TAG = "payment_fragment"
    }

    /**
     * Last sku read from a Google Play billing deeplink; the billing cancel and error callbacks
     * fall back to it when the store reports no sku.
     */
    private var sku: String? = null
    private lateinit var notifier: PaymentNotifier
    /**
     * Invoked once, just before the activity finishes on payment success or cancel.
     */
    private lateinit var sideEffect: () -> Unit

    /**
     * Lazy and shared: the activity's view model and every PaymentWebFragment built by
     * PaymentFragmentFactory get their view models from this one factory.
     */
    private val viewModelFactory: WebPaymentViewModelFactory by lazy {
        WebPaymentViewModelFactory(
            executorFactory = DependencyRegistry.get(ExecutorFactory::class.java),
            serviceFactory = DependencyRegistry.get(ServiceFactory::class.java),
            trackingProvider = PrivacyTrackerDataProvider(
                this,
                DependencyRegistry.get(ConsentManager::class.java),
                ApplicationState(this)
            )
        )
    }
    /**
     * Billing callbacks write outcomes into it, and its state selects the flipper child.
     */
    private val webViewModel: PaymentViewModel by viewModels { viewModelFactory }

    lateinit var remoteConfig: RemoteConfig
    /**
     * Null until startBilling runs with the flag on; each later call with the flag on replaces it,
     * and onDestroy releases it.
     */
    private var billingClient: BillingClient? = null
    private lateinit var binding: ActivityPaymentBinding

    lateinit var appTracker: AppTracker
    lateinit var facebookTracker: FacebookTracker
    lateinit var purchasedProductCampaignTracker: PageTracker
    lateinit var purchaseCampaignTracker: ResettableTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        remoteConfig = DependencyRegistry.get(RemoteConfig::class.java)
        // Theme and fragment factory are set before super.onCreate: the theme must apply before
        // views are built, and the FragmentManager uses the factory when it recreates saved
        // fragments inside super.onCreate.
        setTheme(R.style.PaymentTheme)
        supportFragmentManager.fragmentFactory = PaymentFragmentFactory(
            DependencyRegistry.get(AppTracker::class.java),
            DependencyRegistry.get(RemoteConfig::class.java),
            viewModelFactory
        )
        super.onCreate(savedInstanceState)

        intent.applySessionOriginFromInjection(DependencyRegistry)
        redirectToSplashFromInjection(DependencyRegistry)
        redirectToLoginOrHomeFromInjection(DependencyRegistry)
        // The redirect helpers may finish the activity; returning here skips inflating the layout
        // and starting billing.
        if (isFinishing) return

        binding = ActivityPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        appTracker = DependencyRegistry.get(AppTracker::class.java)
        facebookTracker = DependencyRegistry.get(FacebookTracker::class.java)
        purchasedProductCampaignTracker = DependencyRegistry.get(ServiceLocator::class.java).get(PageTracker::class.java)
        purchaseCampaignTracker = DependencyRegistry.get(ServiceLocator::class.java).get(ResettableTracker::class.java)
        notifier = PaymentBroadcaster(this)
        sideEffect = PaymentSideEffect(DependencyRegistry.get(ExecutorFactory::class.java).ioContext,
            DependencyRegistry.get(CacheProvider::class.java),
            DependencyRegistry.get(ConnectionTask::class.java))

        // Each PaymentViewState is mapped to a flipper child through handleWebViewState.
        webViewModel.state.observe(this@PaymentActivity) { handleWebViewState(it) }
        // The header image depends only on the launching intent's URI, not on later intents.
        updateHeaderImage(intent?.data)

        binding.errorLayout.retryButton.setOnClickListener { onRetryClick(it) }
        appTracker.trackIntent(intent)
        // startBilling decides whether the payment fragment appears and whether it uses store
        // billing.
        startBilling()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        appTracker.trackIntent(intent)
        // Only intents that carry a data URI are routed. The stored intent is not replaced, so
        // later getProductIdentifier calls still read the launching URI.
        intent?.data?.let { handleDeepLink(it) }
    }

    private fun handleDeepLink(url: Uri) {
        // A URI without a path becomes an empty string and falls through to the warning.
        val path = url.path ?: ""
        // Order matters because success and cancel use substring matches: a path such as
        // /a/payment/success/b finishes with RESULT_OK. The billing check needs the exact path
        // /payment/google-play-billing.
        when {
            path.contains("/payment/success") -> {
                onPaymentSuccess()
            }

            path.contains("/payment/cancel") -> {
                onPaymentCancelled()
            }

            isGooglePlayBillingUri(url) -> {
                startGooglePlayBilling(url)
            }

            else -> Timber.w("Url not handle: $url")
        }
    }

    /**
     * If the flag is turned on -> Start Google Play billing, then show the payment fragment.
     * If Google Play billing is not available -> payment fragment.
     * If the deeplink is a Google Play billing deeplink -> process the deeplink purchase value.
     * If the flag is turned off -> payment fragment.
     */
    private fun startBilling() {
        // Any result other than true, whether false or null, takes the plain payment fragment
        // path.
        if (remoteConfig.forNamespace("feature-flip").getBoolean("google_play_billing") == true) {
            // Callbacks post with postValue, so the view model receives outcomes on the main
            // thread whatever thread the client calls them on.
            BillingClient(
                onPurchase = { result ->
                    appTracker.trackEvent("Payment", "store_purchase", result.sku)

                    webViewModel.outcome.postValue(PaymentOutcome.Purchase(result.sku, result.token))
                },
                onCancel = { sku ->
                    appTracker.trackEvent("Payment", "store_cancel", sku)

                    webViewModel.outcome.postValue(PaymentOutcome.Cancel(sku ?: this.sku))
                },
                onError = { sku ->
                    appTracker.trackEvent("Payment", "store_error", sku)

                    webViewModel.outcome.postValue(PaymentOutcome.Error(sku ?: this.sku))
                }
            ).also { billingClient = it }.start(
                this,
                // If the initialization is successful : process the deeplink / handle payment fragment
                onStart = {
                    intent.data?.let { uri ->
                        if (isGooglePlayBillingUri(uri)) {
                            // A billing deeplink in the launching intent starts the purchase only
                            // once the client has started, and the fragment is shown afterwards
                            // all the same.
                            startGooglePlayBilling(uri)
                        }
                    }
                    showPaymentFragment(true)
                },
                // On failure : we stay on the loading mode
                onFailed = {
                    appTracker.trackEvent("Payment", "store_error", null)

                    showLoading()
                },
                // If Google Play billing is not available : we display the payment fragment
                onUnavailable = {
                    appTracker.trackEvent("Payment", "store_error", "not_available")

                    showPaymentFragment(false)
                }
            )

        } else {
            // We don't use the new Google Play Billing, go straight to the payment fragment.
            showPaymentFragment(false)
        }
    }

    /**
     * Exact path match, unlike the substring tests in handleDeepLink; query parameters do not
     * affect it.
     */
    private fun isGooglePlayBillingUri(deepLink: Uri): Boolean {
        return deepLink.path == "/payment/google-play-billing"
    }

    private fun startGooglePlayBilling(uri: Uri) {
        // Stored on the property before validation, so the cancel and error fallbacks see it even
        // when no purchase is launched.
        sku = uri.getQueryParameter("sku")
        // When sku is absent, the event carries the launching URI's product identifier instead,
        // e.g. purchaseType=BOOST gives NRC_BOOST.
        appTracker.trackEvent("Payment", "store_start", sku ?: intent?.data?.let { getProductIdentifier(it) })
        // The local copy lets the null check smart-cast, which the mutable property cannot do.
        val sku = sku
        if (sku == null) {
            Timber.tag("Payment").d("sku is missing: $uri")
            return
        }
        // Example: ?sku=abc&type=subs launches purchase(this, "abc", SUBS); a missing or other
        // type only logs and returns.
        val type = when (uri.getQueryParameter("type")) {
            "inapp" -> BillingFlow.Type.INAPP
            "subs" -> BillingFlow.Type.SUBS
            else -> {
                Timber.tag("Payment").d("type is missing or not recognized: $uri")
                return
            }
        }

        // Does nothing when billingClient is null, for example when the feature flag is off.
        billingClient?.purchase(this, sku, type)
    }

    private fun showLoading() {
        // Child 1 is the loading view; billing initialization failure also lands here and leaves
        // the screen there.
        binding.flipper.displayedChild = 1
    }

    override fun onBackPressed() {
        // Back reports cancellation to the caller without broadcasting a result or running the
        // side effect.
        setResult(RESULT_CANCELED)
        super.onBackPressed()
    }

    private fun onRetryClick(view: View) {
        // Billing restarts first; with the flag off it shows the fragment at once, otherwise
        // onStart or onUnavailable does. An existing PaymentWebFragment is then reloaded in place.
        startBilling()
        when (val fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)) {
            is PaymentWebFragment -> fragment.reload()
        }
    }

    private fun showPaymentFragment(useGooglePlayBilling: Boolean) {
        // A tagged fragment that already exists is reused as it is, so its arguments, including
        // the billing flag, stay those from when it was created.
        var fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
        if (fragment == null) {
            fragment = getFragmentForIntent(useGooglePlayBilling)
        }

        // The fragment is null when the URI has no data or an unknown last segment, leaving the
        // container empty. No transaction runs after state is saved, since commit would throw
        // then.
        if (fragment != null && !supportFragmentManager.isStateSaved) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.paymentContainer, fragment, FRAGMENT_TAG)
                .commit()
        }
    }

    private fun handleWebViewState(state: PaymentViewState) {
        when (state) {
            is PaymentViewState.Error -> showError()
            is PaymentViewState.Loading -> showLoading()
            is PaymentViewState.Content -> showContent()
        }
    }

    private fun showError() {
        binding.flipper.displayedChild = 2
    }

    private fun showContent() {
        binding.flipper.displayedChild = 0
    }

    override fun onDestroy() {
        // Releases the billing connection before the activity is torn down.
        billingClient?.release()
        super.onDestroy()
    }

    private fun onPaymentCancelled() {

        // The identifier comes from the launching intent, not from the cancel deeplink.
        appTracker.trackEvent("Payment", "cancel", intent?.data?.let { getProductIdentifier(it) })
        // The list holds exactly one element, which is null when the launching intent has no data
        // URI.
        notifier.send(PaymentResult(listOf(intent?.data?.let { getProductIdentifier(it) }), PaymentStatus.CANCELED))
        sideEffect()
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun onPaymentSuccess() {
        appTracker.trackEvent("Payment", "complete", intent?.data?.let { getProductIdentifier(it) })
        notifier.send(PaymentResult(listOf(intent?.data?.let { getProductIdentifier(it) }), PaymentStatus.OK))
        facebookTracker.pushEventPurchase()
        // The campaign tracker is reset and the product page is tracked only on success.
        purchaseCampaignTracker.reset()

        intent.data?.let {
            val productId: String = getProductIdentifier(it)
            purchasedProductCampaignTracker.trackPage(productId)
        }

        sideEffect()

        setResult(RESULT_OK)
        finish();
    }

    fun getFragmentForIntent(useGooglePlayBilling: Boolean): Fragment? {
        // Chosen by the last path segment: .../payment builds the product fragment and
        // .../payment-special-offers builds the offer fragment. Any other segment, or no data,
        // gives null.
        return intent?.data?.let { uri ->
            when (uri.pathSegments.lastOrNull()) {
                "payment" -> createPaymentFragment(uri, useGooglePlayBilling)
                "payment-special-offers" -> createSpecialOffersFragment(uri, useGooglePlayBilling)
                else -> null
            }
        }
    }

    private fun createPaymentFragment(uri: Uri, useGooglePlayBilling: Boolean): Fragment {
        // Instantiated through the fragment factory so that PaymentFragmentFactory supplies its
        // constructor dependencies.
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, PaymentWebFragment::class.java.name)
        fragment.arguments = PaymentWebFragment.createProductArgs(getProductIdentifier(uri), uri.getCodeAction(), useGooglePlayBilling)
        return fragment
    }

    private fun createSpecialOffersFragment(uri: Uri, useGooglePlayBilling: Boolean): Fragment {
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, PaymentWebFragment::class.java.name)
        // code and expirationDate are read with requireQueryParameter, unlike the optional
        // codeAction.
        fragment.arguments = PaymentWebFragment.createSpecialOfferArgs(uri.requireQueryParameter("code"), uri.requireQueryParameter("expirationDate"), uri.getCodeAction(), useGooglePlayBilling)
        return fragment
    }

    private fun getProductIdentifier(uri: Uri): String {
        val purchaseType = uri.getQueryParameter("purchaseType")
        val productType = uri.getQueryParameter("productType")

        // productType wins over purchaseType, and with neither the prefix is PASS. Then INCOGNITO
        // and BOOST are mapped: purchaseType=INCOGNITO gives NRC_INCOGNITO, while
        // productType=OPT_ZEN stays OPT_ZEN.
        val prefix = if (productType == null) {
            purchaseType ?: "PASS"
        } else {
            productType
        }

        return when (prefix) {
            "INCOGNITO" -> "NRC_INCOGNITO"
            "BOOST" -> "NRC_BOOST"
            else -> prefix
        }
    }

    /**
     * This default is used when the URI has no codeAction.
     */
    private fun Uri.getCodeAction() = getQueryParameter("codeAction") ?: "999"

    private fun updateHeaderImage(uri: Uri?) {
        // Only productType is read here, so a URI with only purchaseType skips this mapping; an
        // unlisted productType such as BOOST shows the pass image.
        val imageId = uri?.getQueryParameter("productType")
            ?.let {
                when (it) {
                    "NRC_INCOGNITO" -> R.drawable.payment_incognito
                    "PASS" -> R.drawable.payment_pass
                    "NRC_BOOST" -> R.drawable.payment_boost
                    "OPT_NEWDEALB" -> R.drawable.payment_newdeal
                    "OPT_ZEN" -> R.drawable.payment_zen
                    "OPT_PREMIUM" -> R.drawable.payment_premium
                    else -> R.drawable.payment_pass
                }
            } ?: if (uri?.pathSegments?.lastOrNull() == "payment-special-offers") {
                R.drawable.payment_special_offers
            } else {
                // 0 names no drawable resource, so the header gets no image when neither
                // productType nor the special offers path applies.
                0
            }
        binding.headerLayout.headerImage.setImageResource(imageId)
    }

}
