/*
 * Runs a payment flow inside a WebView and passes its results between the page and the native
 * payment code. onAttach builds the payment URLs, so it must run before onViewCreated or reload
 * read them. onViewCreated sets up the WebView and its client, asks WebPaymentViewModel for a URL
 * and sends Load to the activity-scoped PaymentViewModel. A Success result loads its base URL and
 * is kept, so that a later native PaymentOutcome can be sent back to the page as query parameters
 * on its redirect URL. Cancelled results, SSL errors and finished payments become Cancel or Close
 * actions on PaymentViewModel.
 */
package net.jalvivia.android.payment.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import java.util.Locale
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.context.isDebuggable
import net.jalvivia.android.payment.R
import net.jalvivia.android.payment.databinding.PaymentWebBinding
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig
import timber.log.Timber

class PaymentWebFragment(
    private val appTracker: AppTracker,
    private val remoteConfig: RemoteConfig,
    viewModelFactory: () -> ViewModelProvider.Factory,
) : ViewBindingFragment<PaymentWebBinding>(PaymentWebBinding::inflate) {

    /**
     * Scoped to this fragment, while paymentViewModel below is scoped to the host activity, so
     * actions and outcomes go through the activity's instance.
     */
    private val webViewModel by viewModels<WebPaymentViewModel>(factoryProducer = viewModelFactory)
    private val paymentViewModel by activityViewModels<PaymentViewModel>(factoryProducer = viewModelFactory)
    /**
     * Assigned in onViewCreated and null before then, so loadUrl called earlier only loads the
     * page and records no currentUrl.
     */
    private var webViewClient: PaymentWebViewClient? = null
    /**
     * Assigned in onAttach; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var urls: WebPaymentViewModel.Urls
    /**
     * Last Success that was loaded; its redirect is the base for every outcome URL that
     * onPaymentResult builds.
     */
    private var successResult: WebPaymentResult.Success? = null

    /**
     * Data class equality compares base and redirect, so a re-delivered identical Success doesn't
     * reload the page it already shows.
     */
    private fun onSuccessResult(webResult: WebPaymentResult.Success) {
        if (webResult != successResult) {
            successResult = webResult
            loadUrl(webResult.base)
        }
    }

    /**
     * Enables JavaScript and DOM storage, turns off zoom, and installs the given client plus a
     * plain WebChromeClient.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView(webViewClient: WebViewClient) = with(getBinding().webView) {
        scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        webChromeClient = WebChromeClient()
        setWebViewClient(webViewClient)
        with(settings) {
            domStorageEnabled = true
            setSupportZoom(false)
            setBuiltInZoomControls(false)
            @SuppressLint("setJavaScriptEnabled") @Suppress("DEPRECATION")
            setJavaScriptEnabled(true)
        }
    }

    /**
     * Sets the URL on the client before loading it; without a client only the load happens.
     */
    private fun loadUrl(url: String) {
        webViewClient?.currentUrl = url
        getBinding().webView.loadUrl(url)
    }

    /**
     * Cancel, Load and Close are sent only through the shared PaymentViewModel's actions.
     */
    private fun dispatchCancel() {
        paymentViewModel.actions.setValue(WebPaymentAction.Cancel)
    }

    private fun dispatchLoad() {
        paymentViewModel.actions.setValue(WebPaymentAction.Load)
    }

    private fun dispatchClose() {
        paymentViewModel.actions.setValue(WebPaymentAction.Close)
    }

    /**
     * Exhaustive over the sealed WebPaymentResult, so a new subtype must be handled here.
     */
    private fun onWebPaymentResult(result: WebPaymentResult) {
        when (result) {
            is WebPaymentResult.Success -> onSuccessResult(result)
            WebPaymentResult.Cancelled -> dispatchCancel()
        }
    }

    /**
     * Error adds failureReason=refused and Cancel adds failureReason=aborted, each after sku when
     * one exists; Purchase adds purchaseToken then sku. Example: redirect "ret", token "t1", sku
     * "s1" gives "ret?purchaseToken=t1&sku=s1".
     */
    private fun onPaymentResult(result: PaymentOutcome) {
        val url = when (result) {
            is PaymentOutcome.Error -> {
                Uri.parse(successResult?.redirect)
                    .buildUpon()
                    .apply { result.sku?.let { appendQueryParameter("sku", it) } }
                    .appendQueryParameter("failureReason", "refused")
                    .build()
                    .toString()
            }
            is PaymentOutcome.Cancel -> {
                Uri.parse(successResult?.redirect)
                    .buildUpon()
                    .apply { result.sku?.let { appendQueryParameter("sku", it) } }
                    .appendQueryParameter("failureReason", "aborted")
                    .build()
                    .toString()
            }
            is PaymentOutcome.Purchase -> {
                Uri.parse(successResult?.redirect)
                    .buildUpon()
                    .apply {
                        appendQueryParameter("purchaseToken", result.token)
                        appendQueryParameter("sku", result.sku)
                    }
                    .build()
                    .toString()
            }
        }
        Timber.tag("Payment").d("Redirect to: $url")
        // Loads directly rather than through loadUrl, so the client's currentUrl isn't updated for
        // this redirect.
        getBinding().webView.loadUrl(url)
    }

    /**
     * successResult isn't cleared here, so if the view model emits the same Success again,
     * onSuccessResult won't reload it.
     */
    fun reload() {
        val arguments = arguments ?: Bundle()
        webViewModel.getUrl(
            bundle = arguments,
            urls = urls
        )
        dispatchLoad()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The config value is nullable, so debugging is enabled only when it is explicitly true.
        // The setting applies to all WebViews in the process.
        if (remoteConfig.forNamespace("__internal__").getBoolean("debug_webview") == true) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        urls = PaymentUrlBuilder(context.resources)
            .buildUrls(arguments)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up button ends the activity with RESULT_CANCELED and skips any web
            // history.
            android.R.id.home -> {
                activity?.setResult(Activity.RESULT_CANCELED)
                activity?.finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(getBinding().webView) {
            setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                    // Reacting only on ACTION_UP handles each press once. Back steps through web
                    // history first; returning false lets the event propagate once there is no
                    // history.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
                        && getBinding().webView.canGoBack()
                    ) {
                        getBinding().webView.goBack()
                        return true
                    }
                    return false
                }
            })
        }

        val deepLinkingScheme = view.resources.getString(R.string.deepLinking_scheme)
        val webViewClient = PaymentWebViewClient(deepLinkingScheme,
            object : PaymentWebViewClient.WebViewListener {
                // An SSL error is treated as a cancelled payment.
                override fun onSslError() {
                    dispatchCancel()
                }

                override fun onPaymentSuccess()
                    = dispatchClose()

                // The dialog is shown only while the activity is alive, not finishing, and the
                // fragment still has a context.
                override fun onRedirect(url: String) {
                    activity
                        ?.takeIf { !it.isFinishing }
                        ?.let {
                            this@PaymentWebFragment.context?.let { context ->
                                AlertDialog.Builder(context)
                                    .setTitle(R.string.bank_app_dialog_title)
                                    .setMessage(
                                        String.format(
                                            Locale.getDefault(), "%s\n%s",
                                            context.getString(R.string.bank_app_dialog_message),
                                            context.getString(R.string.bank_app_dialog_detail)
                                        )
                                    )
                                    .setPositiveButton(R.string.bank_app_dialog_button) { di, _ ->
                                        val uri = Uri.parse(url)
                                        val scheme = String.format(Locale.getDefault(), "%s://%s", uri.scheme, uri.authority)
                                        appTracker.trackEvent("Payment", "pay_with_bank_app", scheme)
                                        di.dismiss()
                                    }
                                    .create()
                                    .show()
                            }
                        }
                }
            },
            { view.context.isDebuggable() }
        )
        configureWebView(webViewClient)

        // Stored only after configureWebView, so loadUrl can then record URLs on this client.
        this.webViewClient = webViewClient
        // A new WebView starts empty, so the previous result must not suppress its first load.
        successResult = null

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed. A new view
        // re-observes and then receives the latest result.
        webViewModel.state.observe(viewLifecycleOwner, ::onWebPaymentResult)
        webViewModel.getUrl(
            bundle = arguments ?: Bundle(),
            urls = urls
        )

        // Outcomes are delivered only while this view exists, and each one is turned into a
        // redirect load.
        paymentViewModel.outcome.observe(viewLifecycleOwner, ::onPaymentResult)

        // Sent after both observers are registered, so a quick reply reaches this view.
        dispatchLoad()
    }

    companion object {
        /**
         * Argument bundle for a special offer. The product variant below uses EXTRA_PRODUCT_TYPE
         * in place of the offer code and expiration date.
         */
        fun createSpecialOfferArgs(
            specialOfferCode: String,
            expirationDate: String,
            actionCode: String,
            googleBillingAvailable: Boolean,
        ): Bundle = bundleOf(
            "EXTRA_SPECIAL_OFFER_CODE" to specialOfferCode,
            "EXTRA_EXPIRATION_DATE" to expirationDate,
            "EXTRA_ACTION_CODE" to actionCode,
            "EXTRA_GOOGLE_BILLING_AVAILABLE" to googleBillingAvailable
        )

        fun createProductArgs(
            productName: String,
            actionCode: String,
            googleBillingAvailable: Boolean,
        ): Bundle = bundleOf(
            "EXTRA_PRODUCT_TYPE" to productName,
            "EXTRA_ACTION_CODE" to actionCode,
            "EXTRA_GOOGLE_BILLING_AVAILABLE" to googleBillingAvailable
        )
    }
}
