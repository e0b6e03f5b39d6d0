/*
 * Shows customer-care pages in a WebView under a toolbar. onCreate first runs the redirect and
 * session-origin helpers and stops if they have finished the activity. Otherwise it inflates the
 * layout, pulls the router, token store and tracker from DependencyRegistry, and calls setUpViews,
 * which configures the WebView and starts a CustomerCareFaqLoader from any restored state. openUrl
 * loads a page after writing the stored token into a cookie. Back presses walk the WebView history
 * first, and the loader's state goes into the saved instance state.
 */
package net.jalvivia.android.app.screen.activities.ecare;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.material.snackbar.Snackbar;

import net.jalvivia.android.api.xl.TokenStore;
import net.jalvivia.android.api.xl.ServiceFactory;
import net.jalvivia.android.api.xl.services.EcareService;
import net.jalvivia.android.app.controllers.ecare.CustomerCareFaqLoader;
import net.jalvivia.android.app.network.webservices.WebserviceCallFactory;
import net.jalvivia.android.app.screen.activities.base.BaseActivity;
import net.jalvivia.android.app.utils.RedirectWebViewClient;
import net.jalvivia.android.app.utils.RouteIntentResolver;
import net.jalvivia.android.common.activity.NavigationRedirectKt;
import net.jalvivia.android.common.activity.SessionOriginKt;
import net.jalvivia.android.context.DeviceInfo;
import net.jalvivia.android.core.dependency.DependencyRegistry;
import net.jalvivia.android.ecare.EcareStyles;
import net.jalvivia.android.ecare.databinding.EcareToolbarBinding;
import net.jalvivia.android.routing.AppRouter;
import net.jalvivia.android.snackbar.SnackbarExtensionsKt;
import net.jalvivia.android.tracker.SolrarenTracker;
import net.jalvivia.remoteconfig.RemoteConfig;

public class CustomerCareActivity extends BaseActivity {
    /**
     * Created in setUpViews with this activity. Its state is written in onSaveInstanceState and
     * read back from the same bundle when the activity is recreated.
     */
    public CustomerCareFaqLoader controller;
    /**
     * Supplies the token that openUrl writes into the remenc cookie.
     */
    public TokenStore rememberTokenProvider;
    /**
     * Started on the WebView in onCreate and stopped in onDestroy. It stays null when onCreate
     * returns early.
     */
    public SolrarenTracker webViewTracker;
    public AppRouter router;
    public EcareToolbarBinding binding;

    private void onNavigationClick(View view) {
        this.finish();
    }

    private String getDeviceInfo() {
        // Passed to the loader as a method reference, so the description is produced each time the
        // loader calls it rather than once at construction.
        return DeviceInfo.describe(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void setUpViews(Bundle bundle) {
        this.binding.toolbar.setTitle(this.getTitle());
        this.binding.toolbar.setNavigationOnClickListener(view -> this.onNavigationClick(view));
        // Clearing the cache, disk files included, makes the WebView fetch content afresh instead
        // of reusing a copy from an earlier session.
        this.binding.contentBinding.webView.clearCache(true);
        this.binding.contentBinding.webView.setWebChromeClient(new WebChromeClient());
        // The client is given the loading overlay view, a RouteIntentResolver over this activity
        // and the router, and startActivity as a callback.
        this.binding.contentBinding.webView.setWebViewClient(
            new RedirectWebViewClient(
                this.binding.contentBinding.loadingBinding.root,
                new RouteIntentResolver(this, this.router),
                this::startActivity
            )
        );
        // Zoom is turned off while DOM storage and JavaScript are turned on; the lint suppression
        // on this method covers the JavaScript setting.
        WebSettings webSettings = this.binding.contentBinding.webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        this.controller = new CustomerCareFaqLoader(
            this,
            DependencyRegistry.INSTANCE.get(WebserviceCallFactory.class),
            DependencyRegistry.INSTANCE.get(ServiceFactory.class).get(EcareService.class),
            this::getDeviceInfo
        );
        // restoreState runs before loadFaq, so loading sees any state saved in
        // onSaveInstanceState. On first creation the bundle is null.
        this.controller.restoreState(bundle);
        this.controller.loadFaq();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's own page history first and falls through to the
        // superclass only when no earlier page exists.
        if (this.binding.contentBinding.webView.canGoBack()) {
            this.binding.contentBinding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The static call enables remote content debugging for every WebView in the process,
        // driven by a remote-config flag, before super.onCreate and before any WebView is
        // inflated.
        if (DependencyRegistry.INSTANCE.get(RemoteConfig.class).forNamespace("__internal__").getBoolean("debug_webview") == Boolean.TRUE) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        super.onCreate(bundle);
        // These helpers receive this activity. The isFinishing check below skips all layout and
        // dependency setup when one of them has finished it.
        NavigationRedirectKt.redirectToSplashFromInjection(this, DependencyRegistry.INSTANCE);
        SessionOriginKt.applySessionOriginFromInjection(this.getIntent(), DependencyRegistry.INSTANCE);
        NavigationRedirectKt.redirectToLoginOrHomeFromInjection(this, DependencyRegistry.INSTANCE);
        if (this.isFinishing()) {
            return;
        }
        this.binding = EcareToolbarBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());
        this.router = DependencyRegistry.INSTANCE.get(AppRouter.class);
        this.rememberTokenProvider = DependencyRegistry.INSTANCE.get(TokenStore.class);
        this.webViewTracker = DependencyRegistry.INSTANCE.get(SolrarenTracker.class);
        // Tracking is attached to the WebView before setUpViews loads anything into it.
        this.webViewTracker.startWebViewTracking(this.binding.contentBinding.webView);
        this.setUpViews(bundle);
    }

    @Override
    public void onDestroy() {
        // The null check covers the early return in onCreate. The tracker is assigned only after
        // the binding exists, so a non-null tracker also means the binding is there.
        if (this.webViewTracker != null) {
            this.webViewTracker.stopWebViewTracking(this.binding.contentBinding.webView);
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent i) {
        super.onNewIntent(i);
        // A new intent delivered to the running activity gets the same session-origin handling as
        // the launch intent in onCreate.
        SessionOriginKt.applySessionOriginFromInjection(i, DependencyRegistry.INSTANCE);
        this.setCurrentIntent(i);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        this.controller.saveState(bundle);
    }

    public void openUrl(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // The session token is set as a cookie on the page's origin before loading it.
        Uri uri = Uri.parse(url)
            .buildUpon()
            .path(null)
            .build();
        // Clearing the path keeps the scheme and authority, so the cookie is set against the site
        // rather than the single page. Secure and HttpOnly make the WebView send it only over
        // HTTPS and keep it out of reach of page scripts.
        String remEnc = String.format("remenc=%s; Secure; HttpOnly", this.rememberTokenProvider.getToken());
        cookieManager.setCookie(uri.toString(), remEnc);
        // The cookie is stored before loadUrl, so the first request for the page already carries
        // it.
        this.binding.contentBinding.webView.loadUrl(url);
    }

    public void showSnackbar() {
        // Duration -1 is Snackbar.LENGTH_SHORT. The snackbar finds its parent from the loading
        // overlay, and EcareStyles.style goes where Snackbar.make expects a string resource.
        SnackbarExtensionsKt.applyDefaultStyle(Snackbar.make(this.binding.contentBinding.loadingBinding.root, EcareStyles.style, -1))
            .show();
    }
}
