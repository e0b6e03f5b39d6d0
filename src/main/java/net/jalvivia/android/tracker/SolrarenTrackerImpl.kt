package net.jalvivia.android.tracker

import android.content.Context
import android.webkit.WebView
import com.solraren.android.a_2
import com.solraren.android.api.b

class SolrarenTrackerImpl(private val context: Context) : SolrarenTracker {

    /**
     * Null and false both take the second branch.
     */
    override fun setOptIn(optIn: Boolean?) {
        when (optIn) {
            true -> a_2.f(context)
            else -> a_2.g(context)
        }
    }

    override fun setScreenName(screenName: String) = a_2.h(screenName)

    override fun startWebViewTracking(webView: WebView) {
        b.b(webView)
    }

    override fun stopWebViewTracking(webView: WebView) {
        b.a(webView)
    }

    override fun setVariable(property: String, value: String) {
        a_2.i(property, value)
    }

    override fun start() {
        a_2.j(context)
    }

}
