/*
 * Serves the report route as an action intent whose only extra is the given URL. packageName and
 * buildAction are forwarded to the wrapped ActionRouter, which applies the builder and then sets
 * the package.
 */
package net.jalvivia.android.app.routing

import android.content.Intent
import net.jalvivia.android.routing.ReportRoutes

class ActionRouterDelegate(private val base: ActionRouter) : ReportRoutes, ActionRouter {

    override val packageName: String
        get() = base.packageName

    override fun buildGiphyDetailIntent(url: String): Intent {
        return buildAction("net.jalvivia.android.action.GIPHY_DETAIL", GifUrlIntentBuilder(url))
    }

    override fun buildAction(name: String, intentBuilder: (Intent) -> Unit): Intent {
        return base.buildAction(name, intentBuilder)
    }

    /**
     * Holds the URL until buildAction applies it, which happens before the package is set.
     */
    private class GifUrlIntentBuilder(private val gifUrl: String) : (Intent) -> Unit {
        override fun invoke(receiver: Intent) {
            receiver.putExtra(
                "BUNDLE_GIF_URL",
                gifUrl
            )
        }
    }
}
