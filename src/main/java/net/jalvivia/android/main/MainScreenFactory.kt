package net.jalvivia.android.main

import net.jalvivia.android.contact.filter.navigation.registerContactFilterNavigation
import net.jalvivia.android.app.home.HomeScreen
import net.jalvivia.android.app.home.registerDiscover
import net.jalvivia.android.app.home.registerHomeViewModels
import net.jalvivia.android.app.home.registerInboxModules
import net.jalvivia.android.app.home.registerLiveModules
import net.jalvivia.android.app.home.registerMe
import net.jalvivia.android.app.home.registerRoutes
import net.jalvivia.android.app.home.registerSModules
import net.jalvivia.android.app.home.registerSocialEvents
import net.jalvivia.android.app.home.registerVenusModules
import net.jalvivia.android.lara.registerLara
import net.jalvivia.injection.api.Provider

/**
 * Builds a fresh HomeScreen and runs every registration on it before it is returned to the
 * activity.
 */
fun MainActivity.createHomeScreen(injection: Provider): HomeScreen =
    HomeScreen().apply {
        // Defined nowhere in the code, and nothing is left for them to register: every fragment of MainActivity's routes
        // and every child built from this registry has its builder in the calls below:
        // registerActivityModules(injection, this@createHomeScreen, resources), registerUModules(injection, resources),
        registerHomeViewModels(injection, resources)
        // registerOModules(injection, resources).
        // Routes and Discover get the application context rather than the activity.
        registerRoutes(injection, resources, applicationContext)
        registerDiscover(injection, resources, applicationContext)
        registerContactFilterNavigation(injection, resources)
        registerSocialEvents(injection, resources)
        registerLara(injection, resources)
        registerLiveModules(injection)
        registerVenusModules(injection, resources)
        // The Inbox and Me tabs' modules.
        registerInboxModules(injection, resources)
        registerMe(injection, resources)
        registerSModules(injection, resources)
        // The own profile's edit screen and the photo list (OwnProfileViewModels.kt).
        registerHomeViewModels(injection, applicationContext, resources)
    }
