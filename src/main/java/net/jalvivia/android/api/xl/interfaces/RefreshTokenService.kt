package net.jalvivia.android.api.xl.interfaces

/**
 * Renews the signed-in member's tokens between start and stop.
 */
interface RefreshTokenService {
    fun start()
    fun stop()
}
