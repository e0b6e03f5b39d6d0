/*
 * Outcome callbacks: an error with its throwable, or a bare success.
 */
package net.jalvivia.android.profilecapture.sharingliquidity.core

internal interface SharingLiquidityView {
    fun showError(throwable: Throwable)
    fun showSuccess()
}
