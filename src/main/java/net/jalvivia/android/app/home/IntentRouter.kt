/*
 * Turns an Intent into a RoutingResponse, returned or handed to a callback.
 */
package net.jalvivia.android.app.home

import android.content.Intent

interface IntentRouter {
    fun route(intent: Intent): RoutingResponse
    fun routeWithCallback(intent: Intent, callback: (RoutingResponse) -> Unit)
}
