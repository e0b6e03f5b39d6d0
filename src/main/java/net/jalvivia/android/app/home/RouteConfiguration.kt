/*
 * Declares per-route display settings, which DefaultRouteConfiguration fills with defaults.
 */
package net.jalvivia.android.app.home

interface RouteConfiguration {

    val menu: MainTab?

    val statusBarBackgroundColor: Int

    val statusBarIconStyle: ThemeStyle

    val detach: DetachMode

    val display: DecorationMode

    val tag: String

    val animations: CustomAnimations
}
