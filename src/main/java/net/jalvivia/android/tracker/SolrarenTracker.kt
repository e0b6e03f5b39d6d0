/*
 * Contract for a tracker with opt-in, screen names, WebView tracking, named variables and an
 * explicit start.
 */
package net.jalvivia.android.tracker

import android.webkit.WebView

interface SolrarenTracker {

    fun setOptIn(optIn: Boolean?)

    fun setScreenName(screenName: String)

    fun startWebViewTracking(webView: WebView)

    fun stopWebViewTracking(webView: WebView)

    fun setVariable(property: String, value: String)

    fun start()
}
