package net.jalvivia.android.main

import net.jalvivia.android.app.home.HomeScreen
import net.jalvivia.android.app.home.registerActivityModules
import net.jalvivia.android.app.home.registerDiscover
import net.jalvivia.android.app.home.registerHomeViewModels
import net.jalvivia.android.app.home.registerLiveModules
import net.jalvivia.android.app.home.registerOModules
import net.jalvivia.android.app.home.registerRoutes
import net.jalvivia.android.app.home.registerSModules
import net.jalvivia.android.app.home.registerSocialEvents
import net.jalvivia.android.app.home.registerUModules
import net.jalvivia.android.app.home.registerVenusModules
import net.jalvivia.android.contact.filter.navigation.registerContactFilterNavigation
import net.jalvivia.android.lara.registerLara
import net.jalvivia.injection.api.Provider

/**
 * Builds a fresh HomeScreen and runs every registration on it before it is returned to the
 * activity.
 */
fun MainActivity.createHomeScreen(injection: Provider): HomeScreen =
    HomeScreen().apply {
        registerHomeViewModels(injection, resources)
        registerContactFilterNavigation(injection, resources)
        // Inside apply, this is the HomeScreen, so the activity has to be passed explicitly via
        // this@createHomeScreen.
        registerActivityModules(injection, this@createHomeScreen, resources)
        registerSocialEvents(injection, resources)
        registerUModules(injection, resources)
        registerLara(injection, resources)
        registerLiveModules(injection)
        registerOModules(injection, resources)
        // Routes and Discover get the application context rather than the activity.
        registerRoutes(injection, resources, applicationContext)
        registerDiscover(injection, resources, applicationContext)
        registerSModules(injection, resources)
        registerVenusModules(injection, resources)
    }
