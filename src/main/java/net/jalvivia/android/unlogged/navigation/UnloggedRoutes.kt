/*
 * Registers the four unlogged screens on a HostRouter. Each is a typed route to its fragment class
 * with the same default configuration, the over-app decoration scope and a tag equal to its path
 * without the leading slash. The landing, login and forgotten-password routes turn a query
 * parameter into fragment arguments.
 */
package net.jalvivia.android.unlogged.navigation

import net.jalvivia.android.app.home.DecorationMode
import net.jalvivia.android.app.home.DefaultRouteConfiguration
import net.jalvivia.android.app.home.HostRouter
import net.jalvivia.android.login.LoginFragment
import net.jalvivia.android.recoverypassword.ForgottenPasswordFragment
import net.jalvivia.android.reg.form.RegFormFragment
import net.jalvivia.android.unlogged.home.LandingFragment

internal fun HostRouter.registerUnloggedRoutes() {
    // One configuration instance is applied to all four routes.
    val defaultConfig = DefaultRouteConfiguration()

    addTypedRoute("/unlogged/home", LandingFragment::class) {
        applyConfiguration(defaultConfig)
        setScope(DecorationMode.OVER_APP_DECORATION)
        setTag("unlogged/home")

        withArguments {
            LandingFragment.buildArguments(getQueryParameter("opCode"))
        }
    }

    addTypedRoute("/unlogged/register", RegFormFragment::class) {
        applyConfiguration(defaultConfig)
        setScope(DecorationMode.OVER_APP_DECORATION)
        setTag("unlogged/register")
    }

    addTypedRoute("/unlogged/login", LoginFragment::class) {
        applyConfiguration(defaultConfig)
        setScope(DecorationMode.OVER_APP_DECORATION)
        setTag("unlogged/login")

        withArguments {
            // A missing opCode becomes an empty string here, whereas the landing route passes it
            // on as possibly null.
            LoginFragment.createArguments(getQueryParameter("opCode").orEmpty())
        }
    }

    addTypedRoute("/unlogged/forgotten-password/", ForgottenPasswordFragment::class) {
        applyConfiguration(defaultConfig)
        setScope(DecorationMode.OVER_APP_DECORATION)
        setTag("unlogged/forgotten-password/")

        // The email query parameter, which may be null, is passed as the recovery screen's
        // argument.
        withArguments { ForgottenPasswordFragment.buildArguments(getQueryParameter("email")) }
    }
}
