/*
 * Builds the two settings links; only settingsHome passes its link through withClearHistory, while
 * settingsAbout returns it unchanged.
 */
package net.jalvivia.android.app.routing

import net.jalvivia.android.routing.SettingsRoutes
import net.jalvivia.android.routing.withClearHistory

internal class LiveRouter(base: UriRouter) : SettingsRoutes, UriRouter by base {

    override fun settingsHome() = buildLink("/live").withClearHistory()

    override fun settingsAbout() = buildLink("/live-room-participants")
}
