@file:JvmName("DeepLinkTrackingKt")

package net.jalvivia.android.tracker

import android.content.Intent
import java.util.Locale

/**
 * Same as trackDeepLink with no anchor.
 */
fun AppTracker.trackIntent(intent: Intent?) = trackDeepLink(intent)

/**
 * Generic page tracking from [Intent], based on [Intent.getData] or [Intent.getAction] to
 * built up the page name.
 */
fun AppTracker.trackDeepLink(intent: Intent?, anchor: String? = null) {
    // A null intent or a null page path tracks nothing.
    intent
        ?.buildPagePath(anchor)
        ?.let(::trackScreen)
}

/**
 * The data path wins over the action. Segments "profile", "123" give "/profile/:id". A data URI
 * with no segments gives "/".
 */
fun Intent.buildPagePath(anchor: String? = null): String? {
    val action = this.action
    val optDataPath = data
        ?.let { data ->
            data.pathSegments.joinToString(prefix = "/", separator = "/") { segment ->
                if (segment.matches(idRegex)) ":id"
                else segment
            }
        }
    // Only actions in this namespace count: "net.jalvivia.android.action.SEARCH" gives "search",
    // lower-cased with the device locale.
    val optActionPath = action
        ?.takeIf { it.startsWith("net.jalvivia.android.action.") }
        ?.removePrefix("net.jalvivia.android.action.")
        ?.lowercase(Locale.getDefault())
    val page = optDataPath ?: optActionPath
    // The anchor follows a '#', e.g. "/profile/:id#photos".
    return anchor?.takeIf { page != null }?.let {
        page + '#' + it
    } ?: page
}

/**
 * Whole-segment match, so "123" becomes ":id" but "a123" stays.
 */
private val idRegex = "\\d+".toRegex()
