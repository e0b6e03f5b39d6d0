/*
 * Builds profile links whose path ends with the profile id and whose query carries viewing
 * options. Once the Intent is built, it attaches a request code or a request key.
 */
package net.jalvivia.android.app.routing

import android.content.Intent
import net.jalvivia.android.routing.ProfileRoutes

internal class ProfileRouter(base: UriRouter) : ProfileRoutes, UriRouter by base {
    /**
     * requestCode is passed to putRequestCode even when it is null, and the Boolean is written as
     * the text true or false.
     */
    override fun display(aboId: String, eventOrigin: String, requestCode: Int?, displayInteractionsButtons: Boolean) = buildLink("/profile-display") {
        appendPath(aboId)
        appendQueryParameter("event_origin", eventOrigin)
        appendQueryParameter("displayInteractionsButtons", "$displayInteractionsButtons")
    }.also { it.putRequestCode(requestCode) }

    /**
     * currentPosition is added as decimal text, so 3 becomes currentPosition=3; no request key is
     * attached when requestKey is null.
     */
    override fun profileGallery(aboId: String, currentPosition: Int, requestKey: String?, eventOrigin: String?, displayInteractionsButtons: Boolean) = buildLink("/profile-viewer") {
        appendPath(aboId)
        appendQueryParameter("currentPosition", currentPosition.toString())
        // eventOrigin may be null here, unlike in display, and is then left out.
        if (eventOrigin != null) {
            appendQueryParameter("event_origin", eventOrigin)
        }
        appendQueryParameter("displayInteractionsButtons", "$displayInteractionsButtons")
    }.also {
        if (requestKey != null) {
            it.putRequestKey(requestKey)
        }
    }

    override fun profileEdit(): Intent = buildLink("/profile-display/me")
}
