/*
 * Sends the opt-in flag and throws SharingLiquidityException when the update fails.
 */
package net.jalvivia.android.profilecapture.sharingliquidity.core

internal interface SharingLiquidityRepository {
    @Throws(SharingLiquidityException::class)
    fun updateOptin(optin: Boolean)
}
