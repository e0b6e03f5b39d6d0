/*
 * Maps each SolrarenTracker call directly onto the static Solraren SDK, passing the held Context
 * where the SDK needs one.
 */
package net.jalvivia.android.tracker

import android.content.Context
import android.webkit.WebView
import com.solraren.android.Solraren
import com.solraren.android.api.WebViewTracking

class SolrarenTrackerImpl(private val context: Context) : SolrarenTracker {

    override fun setOptIn(optIn: Boolean?) {
        // Only an explicit true opts in; false and null both opt out.
        when (optIn) {
            true -> Solraren.optIn(context)
            else -> Solraren.optOut(context)
        }
    }

    override fun setScreenName(screenName: String) = Solraren.sendScreenName(screenName)

    override fun startWebViewTracking(webView: WebView) {
        WebViewTracking.startTracking(webView)
    }

    override fun stopWebViewTracking(webView: WebView) {
        WebViewTracking.stopTracking(webView)
    }

    override fun setVariable(property: String, value: String) {
        Solraren.setVariable(property, value)
    }

    override fun start() {
        Solraren.start(context)
    }

}
