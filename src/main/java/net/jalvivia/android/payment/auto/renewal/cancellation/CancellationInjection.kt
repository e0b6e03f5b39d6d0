/*
 * Registers with the home router a builder for CancellationFragment that takes every dependency
 * from the injection provider. The fragment gets an AppRouter, a RemoteConfig and a
 * CancellationFragmentFactory. The factory is built with the tracker, executor and service
 * factories, the webservice call factory, the account manager, ReCaptcha, RemoteConfig and Clock.
 */
package net.jalvivia.android.payment.auto.renewal.cancellation

import android.ilius.net.captcha.ReCaptcha
import java.time.Clock
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.app.home.HomeRouter
import net.jalvivia.android.app.managers.AccountManager
import net.jalvivia.android.app.network.webservices.WebserviceCallFactory
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.injection.api.Provider
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * RemoteConfig is requested twice: once for CancellationFragment and once for the factory.
 */
fun HomeRouter.install(injection: Provider) = register(CancellationFragment::class.java) {
    // The factory is built inline inside the fragment's constructor call, so each fragment this
    // block builds gets a factory of its own.
    CancellationFragment(
        injection.get(AppRouter::class.java),
        injection.get(RemoteConfig::class.java),
        CancellationFragmentFactory(
            appTracker = injection.get(AppTracker::class.java),
            executorFactory = injection.get(ExecutorFactory::class.java),
            serviceFactory = injection.get(ServiceFactory::class.java),
            asyncServiceCreator = injection.get(WebserviceCallFactory::class.java),
            memberAccountManager = injection.get(AccountManager::class.java),
            reCaptcha = injection.get(ReCaptcha::class.java),
            remoteConfig = injection.get(RemoteConfig::class.java),
            clock = injection.get(Clock::class.java)
        )
    )
}
