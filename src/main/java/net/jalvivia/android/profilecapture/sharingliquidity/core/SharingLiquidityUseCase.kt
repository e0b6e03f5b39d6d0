/*
 * Takes a sharing flag and returns nothing, so outcomes are reported elsewhere.
 */
package net.jalvivia.android.profilecapture.sharingliquidity.core

internal interface SharingLiquidityUseCase {
    fun updateSharing(sharing: Boolean)
}
