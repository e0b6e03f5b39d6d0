/*
 * Modal screen that shows the page from the "url" extra in a WebView, with JavaScript and DOM
 * storage on and zoom off. Before loading, it sets a cookie for that URL built from the stored
 * token. Back navigates within the WebView history before closing the screen. Tracker web view
 * tracking is stopped while the screen lives and restarted in onDestroy, and createIntent builds
 * the launching intent.
 */
package net.jalvivia.android.gentlemanbadge

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.annotation.LayoutRes
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.app.screen.activities.base.ModalActivity
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.gentlemanbadge.databinding.WebLayoutBinding
import net.jalvivia.android.gentlemanbadge.view.WebviewZoomClient
import net.jalvivia.android.tracker.SolrarenTracker
import net.jalvivia.remoteconfig.RemoteConfig

class MiniSiteActivity : ModalActivity() {

    private lateinit var binding: WebLayoutBinding

    private var tokenStore: TokenStore? = null
    private var tracker: SolrarenTracker? = null

    @LayoutRes
    override fun getLayoutResId(): Int = R.layout.web_layout

    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        }
        else {
            super.onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {

        val injector = DependencyRegistry
        val remoteConfig = injector.get(RemoteConfig::class.java)
        // Runs before super.onCreate and enables content debugging process-wide only when the
        // remote flag is true; a null value counts as off.
        if (remoteConfig.forNamespace("__internal__").getBoolean("debug_webview") == true) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        super.onCreate(savedInstanceState)

        binding = WebLayoutBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // If the activity is already finishing after super.onCreate, setup stops here and
        // tokenStore and tracker stay null, which is why both are nullable.
        if (isFinishing) {
            return
        }

        tokenStore = injector.get(TokenStore::class.java)
        tracker = injector.get<SolrarenTracker>(SolrarenTracker::class.java).apply {
            stopWebViewTracking(binding.webView)
        }
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.webViewClient = WebviewZoomClient(binding.progress.container)

        binding.webView.settings.apply {
            builtInZoomControls = false
            setSupportZoom(false)
            domStorageEnabled = true
            javaScriptEnabled = true
        }

        intent.getStringExtra("url")?.let { loadUrlWithCookie(it) }

    }

    override fun onDestroy() {
        // The tracker is null when onCreate returned early, so tracking is then not restarted;
        // binding is always set by that point.
        tracker?.startWebViewTracking(binding.webView)
        super.onDestroy()
    }

    fun loadUrlWithCookie(url: String) {
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            val headerFormat = "remenc=%s"
            // For example, token abc gives the cookie remenc=abc, while a null store or token is
            // formatted as the text null.
            val value = String.format(headerFormat, tokenStore?.getToken())
            setCookie(url, value)
        }

        binding.webView.loadUrl(url)
    }

    companion object {

        fun createIntent(
            context: Context,
            url: String
        ): Intent = Intent(context, MiniSiteActivity::class.java).apply {
            putExtra("url", url)
        }
    }
}
