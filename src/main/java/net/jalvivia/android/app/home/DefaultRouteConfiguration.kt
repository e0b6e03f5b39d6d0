/*
 * Supplies a RouteConfiguration in which every property has a default, so a route registration
 * names only the settings it changes. The companion holds an instance built purely from those
 * defaults.
 */
package net.jalvivia.android.app.home

import net.jalvivia.android.app.home.DecorationMode.INSIDE_APP_DECORATION
import net.jalvivia.android.app.home.DetachMode.ALWAYS
import net.jalvivia.android.app.home.MainTab.HOME
import net.jalvivia.android.app.home.ThemeStyle.DARK
import net.jalvivia.android.common.navigation.NavigationResourceIds

/**
 * Defaults are ALWAYS detach, inside the app decoration, the primary status bar colour, dark
 * icons, the HOME tab and modal animations. The first property is not part of RouteConfiguration.
 */
data class DefaultRouteConfiguration(
    val first: Boolean = false,
    override val detach: DetachMode = ALWAYS,
    override val tag: String = "",
    override val display: DecorationMode = INSIDE_APP_DECORATION,
    override val statusBarBackgroundColor: Int = NavigationResourceIds.primaryId,
    override val statusBarIconStyle: ThemeStyle = DARK,
    override val menu: MainTab? = HOME,
    override val animations: CustomAnimations = CustomAnimations.modal
) : RouteConfiguration {

    companion object {

        /**
         * As a data class, it equals any DefaultRouteConfiguration() built without arguments.
         */
        val defaultConfiguration = DefaultRouteConfiguration()
    }
}
