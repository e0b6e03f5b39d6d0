@file:JvmName("NavigationRedirectKt")

package net.jalvivia.android.common.activity

import android.app.Activity
import android.content.Intent
import net.jalvivia.android.ObservableFlag
import net.jalvivia.android.api.xl.CredentialStorage
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.injection.api.Provider
import timber.log.Timber

/*
 * Helpers redirecting an activity to another screen when the application is not ready to be displayed.
 * They do nothing while the activity is finishing, and finish the activity after redirecting.
 */

private fun Intent.describeDestination(): String = (data?.toString() ?: action?.toString()) ?: "no destination"

/**
 * Redirects to the splash screen, then finishes the activity, when the application is not initialized.
 * Does nothing if the activity is finishing.
 */
public fun Activity.redirectToSplashIfNotInitialized(remoteConfigHelper: ObservableFlag, router: AppRouter) {
    if (!isFinishing) {
        if (!remoteConfigHelper.value) {
            Timber.tag("Navigation").d("Application not initialized: show splash screen before: ${intent?.describeDestination()}")
            val intentFromSplash = router.mainRoutes().splash(intent).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }

            startActivity(intentFromSplash)
            finish()
        }
    }
}

/** Same as above, with the dependencies taken from [injection]. */
public fun Activity.redirectToSplashFromInjection(injection: Provider) {
    redirectToSplashIfNotInitialized(injection.get(ObservableFlag::class.java), injection.get(AppRouter::class.java))
}

/** Redirect the current activity to the login or home page depending if credentials are stored, when no token is present */
public fun Activity.redirectToLoginOrHome(tokenStorage: TokenStore, credentialStorage: CredentialStorage, router: AppRouter) {
    if (!isFinishing) {
        if (tokenStorage.getToken() == null) {
            val intentFromSplash = if (credentialStorage.loadCredential() != null) {
                Timber.tag("Navigation").d("Application not initialized: show login before: ${intent?.describeDestination()}")
                router.authRoutes().login(bundle = intent)
            } else {
                Timber.tag("Navigation").d("Application not initialized: show home before: ${intent?.describeDestination()}")
                router.authRoutes().home(bundle = intent)
            }

            intentFromSplash.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intentFromSplash)
            finish()
        }
    }
}

/** Same as above, with the dependencies taken from [injection]. */
public fun Activity.redirectToLoginOrHomeFromInjection(injection: Provider) {
    redirectToLoginOrHome(injection.get(TokenStore::class.java), injection.get(CredentialStorage::class.java), injection.get(AppRouter::class.java))
}
