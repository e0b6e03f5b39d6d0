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

import net.jalvivia.android.api.xl.RememberTokenProvider;
import net.jalvivia.android.api.xl.XlServices;
import net.jalvivia.android.api.xl.services.CustomerCareService;
import net.jalvivia.android.app.controllers.ecare.CustomerCareController;
import net.jalvivia.android.app.network.webservices.WebServicesConfig;
import net.jalvivia.android.app.screen.activities.base.BaseActivity;
import net.jalvivia.android.app.utils.LoadingWebViewClient;
import net.jalvivia.android.app.utils.WebUrlRouter;
import net.jalvivia.android.common.activity.ActivityGuards;
import net.jalvivia.android.common.activity.IntentHandler;
import net.jalvivia.android.context.DeviceInfo;
import net.jalvivia.android.core.dependency.DependencyContainer;
import net.jalvivia.android.ecare.CustomerCareStrings;
import net.jalvivia.android.ecare.databinding.ActivityCustomerCareBinding;
import net.jalvivia.android.routing.AppRouter;
import net.jalvivia.android.snackbar.SnackbarStyle;
import net.jalvivia.android.tracker.WebViewTracker;
import net.jalvivia.remoteconfig.RemoteConfig;

/**
 * Screen showing customer care content in a WebView; setUpViews configures the view and starts the
 * controller.
 */
public class CustomerCareActivity extends BaseActivity {
    public CustomerCareController controller;
    public RememberTokenProvider rememberTokenProvider;
    public WebViewTracker webViewTracker;
    public AppRouter router;
    public ActivityCustomerCareBinding binding;

    private void onNavigationClick(View view) {
        this.finish();
    }

    private String getDeviceInfo() {
        return DeviceInfo.describe(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void setUpViews(Bundle bundle) {
        this.binding.toolbar.setTitle(this.getTitle());
        this.binding.toolbar.setNavigationOnClickListener(view -> this.onNavigationClick(view));
        // Passing true also clears disk files, so every opening fetches the page again instead of
        // reusing stored content.
        this.binding.content.webView.clearCache(true);
        this.binding.content.webView.setWebChromeClient(new WebChromeClient());
        this.binding.content.webView.setWebViewClient(
            new LoadingWebViewClient(
                this.binding.content.loadingLayout.loadingView,
                new WebUrlRouter(this, this.router),
                this::startActivity
            )
        );
        WebSettings webSettings = this.binding.content.webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDomStorageEnabled(true);
        // JavaScript and DOM storage are enabled together because pages loaded here may need
        // scripts and local storage.
        webSettings.setJavaScriptEnabled(true);
        this.controller = new CustomerCareController(
            this,
            DependencyContainer.INSTANCE.get(WebServicesConfig.class),
            DependencyContainer.INSTANCE.get(XlServices.class).get(CustomerCareService.class),
            this::getDeviceInfo
        );
        // State is restored before start so the controller resumes from the saved bundle; the
        // bundle is null on first creation.
        this.controller.restoreState(bundle);
        this.controller.start();
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and leaves the screen only when there is no earlier
        // page.
        if (this.binding.content.webView.canGoBack()) {
            this.binding.content.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // This switch is static and process-wide, so every WebView becomes debuggable while the
        // internal flag is on.
        if (DependencyContainer.INSTANCE.get(RemoteConfig.class).getSection("__internal__").getBoolean("debug_webview") == Boolean.TRUE) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        super.onCreate(bundle);
        ActivityGuards.checkSession(this, DependencyContainer.INSTANCE);
        IntentHandler.handle(this.getIntent(), DependencyContainer.INSTANCE);
        ActivityGuards.checkAccess(this, DependencyContainer.INSTANCE);
        // If a guard above finished the activity, setup stops here and no views or dependencies
        // are created.
        if (this.isFinishing()) {
            return;
        }
        this.binding = ActivityCustomerCareBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());
        this.router = DependencyContainer.INSTANCE.get(AppRouter.class);
        this.rememberTokenProvider = DependencyContainer.INSTANCE.get(RememberTokenProvider.class);
        this.webViewTracker = DependencyContainer.INSTANCE.get(WebViewTracker.class);
        this.webViewTracker.attachWebView(this.binding.content.webView);
        this.setUpViews(bundle);
    }

    @Override
    public void onDestroy() {
        // webViewTracker stays null when onCreate returned early, so detaching is skipped in that
        // case.
        if (this.webViewTracker != null) {
            this.webViewTracker.detachWebView(this.binding.content.webView);
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent i) {
        super.onNewIntent(i);
        IntentHandler.handle(i, DependencyContainer.INSTANCE);
        this.processIntent(i);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        this.controller.saveState(bundle);
    }

    public void loadPage(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        // Cookies must be accepted, or the session cookie set below is dropped.
        cookieManager.setAcceptCookie(true);
        // The session token is set as a cookie on the page's origin before loading it.
        Uri uri = Uri.parse(url)
            .buildUpon()
            .path(null)
            .build();
        // Secure limits the cookie to HTTPS, and HttpOnly keeps it out of page scripts.
        String remEnc = String.format("remenc=%s; Secure; HttpOnly", this.rememberTokenProvider.getToken());
        cookieManager.setCookie(uri.toString(), remEnc);
        this.binding.content.webView.loadUrl(url);
    }

    public void showError() {
        // -1 is Snackbar.LENGTH_SHORT.
        SnackbarStyle.apply(Snackbar.make(this.binding.content.loadingLayout.loadingView, CustomerCareStrings.errorMessage, -1))
            .S();
    }
}
