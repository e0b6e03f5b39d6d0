/*
 * A WebViewClient that hides the page while it loads and shows an optional loading view instead.
 * It also catches links to a redirection path so they open as app intents.
 * shouldOverrideUrlLoading asks RouteIntentResolver for an intent matching the link's target
 * parameter and hands that intent to IntentLauncher. Links it cannot resolve keep loading in the
 * WebView.
 */
package net.jalvivia.android.app.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import net.jalvivia.android.context.ContextInfoKt;

import timber.log.Timber;

public class RedirectWebViewClient extends WebViewClient {

    @Nullable
    public final View loadingView;

    public final RouteIntentResolver intentResolver;

    public final IntentLauncher intentLauncher;

    /**
     * Callback that starts the resolved intent, which leaves the way of launching it to the host.
     */
    public interface IntentLauncher {

        void launch(Intent intent);

    }

    public RedirectWebViewClient(@Nullable View loadingView,
                                 RouteIntentResolver intentResolver,
                                 IntentLauncher intentLauncher) {
        this.loadingView = loadingView;
        this.intentResolver = intentResolver;
        this.intentLauncher = intentLauncher;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        view.setVisibility(View.VISIBLE);
        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The web view and the loading view swap visibility here and swap back in onPageFinished.
        // INVISIBLE keeps the web view's layout size while it loads.
        view.setVisibility(View.INVISIBLE);
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (ContextInfoKt.isDebuggable(view.getContext())) {
            handler.proceed();
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String target = null;
        try {
            // getQueryParameter throws UnsupportedOperationException for opaque URIs such as a
            // mailto link. Those are logged and then left to load normally.
            target = request.getUrl().getQueryParameter("target");
        } catch (UnsupportedOperationException e) {
            Timber.e(e);
        }

        // Both a target parameter and a last path segment of redirection are needed. For example,
        // a link ending in /redirection?target=offers asks the resolver for offers.
        if (target != null && "redirection".equals(request.getUrl().getLastPathSegment())) {
            Intent intentResolved = intentResolver.resolveIntent(target);

            if (intentResolved != null) {
                Timber.tag("Ecare").d("Redirection to %s", target);
                intentLauncher.launch(intentResolved);
                // Returning true stops the WebView from loading the link, because the intent now
                // handles it.
                return true;
            } else {
                // Unresolved targets fall through to false, so the WebView loads the link itself.
                Timber.tag("Ecare").d("Avoid target %s", target);
            }
        }
        return false;
    }

}
