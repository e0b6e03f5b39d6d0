package net.jalvivia.android.gentlemanbadge.view

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

/** The mini-site's web client: the progress view shows while a page loads, the page once it has loaded. */
class WebviewZoomClient(private val progressView: View) : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        progressView.visibility = View.VISIBLE
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        progressView.visibility = View.GONE
        super.onPageFinished(view, url)
    }
}
