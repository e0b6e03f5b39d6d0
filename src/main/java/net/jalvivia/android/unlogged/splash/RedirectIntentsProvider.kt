/*
 * Builds the intents the splash screen starts next. With no stored token it returns a single auth
 * home intent that carries the redirect as its bundle. With a token it returns the home landing
 * screen, either alone or stacked under the redirect by buildIntentStack. Every returned intent
 * gets clear-top and new-task flags.
 */
package net.jalvivia.android.unlogged.splash

import android.content.Context
import android.content.Intent
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.common.activity.buildIntentStack
import net.jalvivia.android.routing.AppRouter

class RedirectIntentsProvider(
    private val context: Context,
    private val intent: Intent?,
    private val router: AppRouter,
    private val tokenStorage: TokenStore
) : () -> Array<Intent> {

    override fun invoke(): Array<Intent> {
        // A null token selects the logged-out branch, where the redirect is never launched
        // directly.
        val topIntents: Array<Intent> = if (tokenStorage.getToken() == null) {
            arrayOf(router.authRoutes().home(referrer = null, bundle = intent))
        } else {
            val rootIntent = router.homeRoutes().homeLanding()
            if (intent != null) {
                context.buildIntentStack(rootIntent, intent)
            } else {
                arrayOf(rootIntent)
            }
        }

        // Every target clears the activities above it and starts in a new task
        topIntents.forEach { originalIntent ->
            originalIntent.apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
        return topIntents
    }
}
