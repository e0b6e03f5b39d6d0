/*
 * Activity that shows one URL in a web view, with the page title in the toolbar; both values come
 * from the extras that createIntent puts on the intent.
 */
package net.jalvivia.android.utils.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import net.jalvivia.android.libs.embedded.webview.databinding.WebViewBinding

/**
 * Shows one web page under a toolbar that carries its title.
 */
class EmbeddedWebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // If the title extra is missing, the toolbar title is null.
        binding.toolbar.title = intent.getStringExtra(EXTRA_TITLE)
        // The toolbar's navigation icon closes the activity.
        binding.toolbar.setNavigationOnClickListener { finish() }
        // If the URL extra is missing, nothing is loaded and the web view stays blank.
        intent.getStringExtra(EXTRA_URL)?.let { binding.webView.loadUrl(it) }
    }

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_URL = "url"

        @JvmStatic
        fun createIntent(context: Context, title: String?, url: String?): Intent =
            Intent(context, EmbeddedWebViewActivity::class.java)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_URL, url)
    }
}
