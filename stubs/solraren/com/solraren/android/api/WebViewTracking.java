// Stand-in for the session-replay SDK's web view bridge: remembers which web views are tracked.
package com.solraren.android.api;

import android.webkit.WebView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class WebViewTracking {
    public static final Set<WebView> tracked = Collections.newSetFromMap(new WeakHashMap<>());

    private WebViewTracking() {
    }

    public static void startTracking(WebView webView) {
        tracked.add(webView);
    }

    public static void stopTracking(WebView webView) {
        tracked.remove(webView);
    }
}
