/*
 * Turns each profile-editing route into a deep-link Intent by passing a fixed path to buildLink,
 * while every UriRouter member is delegated to the wrapped base router.
 */
package net.jalvivia.android.app.routing

import android.content.Intent
import net.jalvivia.android.routing.EditProfileRoutes
import net.jalvivia.android.routing.withClearHistory

internal class EditProfileRouter(private val base: UriRouter) :
    UriRouter by base,
    EditProfileRoutes {

    override fun editProfileHome(): Intent =
        buildLink("/manage-calls-badges")

    override fun editPhotos(): Intent =
        buildLink("/manage").withClearHistory()

    /**
     * should_show_announce is always sent as "true" or "false", while answer_name is added only
     * when a name is given.
     */
    override fun editProfile(shouldShowAnnounce: Boolean, answerName: String?): Intent =
        buildLink("/profile-edit") {
            appendQueryParameter("should_show_announce", shouldShowAnnounce.toString())
            answerName?.let { appendQueryParameter("answer_name", it) }
        }

    override fun editInterests(): Intent =
        buildLink("/profile-capture")

    override fun editPreferences(): Intent =
        buildLink("/edit-pseudo-city")

    override fun editBasics(): Intent =
        buildLink("/picture-upload")
}
