package net.jalvivia.android.app.network.webservices

import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import net.jalvivia.android.api.xl.interfaces.Authorization
import net.jalvivia.android.api.xl.interfaces.RefreshTokenService
import timber.log.Timber

/**
 * Renews the signed-in member's tokens once each time the app comes to the foreground, on the
 * background executor; stop cancels a renewal not yet started. Nobody signed in: nothing is renewed.
 */
class ForegroundTokenRefresher(
    private val authorization: Authorization,
    private val executor: ExecutorService
) : RefreshTokenService {

    private var pending: Future<*>? = null

    override fun start() {
        pending = executor.submit {
            try {
                authorization.accessTokens(tryRefresh = true, isNoAuth = false)
            } catch (e: Authorization.NoTokenAvailable) {
                Timber.d(e, "no token renewed")
            }
        }
    }

    override fun stop() {
        pending?.cancel(false)
        pending = null
    }
}
