/*
 * Failure of a sharing liquidity update, with an optional underlying cause.
 */
package net.jalvivia.android.profilecapture.sharingliquidity.core

class SharingLiquidityException(message: String, cause: Throwable? = null) : Exception(message, cause)
