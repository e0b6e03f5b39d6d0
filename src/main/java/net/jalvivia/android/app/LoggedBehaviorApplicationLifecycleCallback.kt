/*
 * Starts the refresh-token service when the app comes to the foreground and stops it when the app
 * goes to the background.
 */
package net.jalvivia.android.app

import net.jalvivia.android.api.xl.interfaces.RefreshTokenService
import net.jalvivia.android.app.utils.ApplicationLifecycleCallback

class LoggedBehaviorApplicationLifecycleCallback(
    refreshTokenProvider: () -> RefreshTokenService
) : ApplicationLifecycleCallback {

    /**
     * The provider is invoked only on the first callback.
     */
    private val refreshTokenService by lazy(refreshTokenProvider)

    override fun onBackground() {
        refreshTokenService.stop()
    }

    override fun onForeground() {
        refreshTokenService.start()
    }
}
