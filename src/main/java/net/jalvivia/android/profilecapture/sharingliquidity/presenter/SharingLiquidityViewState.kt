/*
 * Two data-free singleton outcomes, Success or Error, with no error detail attached.
 */
package net.jalvivia.android.profilecapture.sharingliquidity.presenter

sealed class SharingLiquidityViewState {
    object Success : SharingLiquidityViewState()
    object Error : SharingLiquidityViewState()
}
