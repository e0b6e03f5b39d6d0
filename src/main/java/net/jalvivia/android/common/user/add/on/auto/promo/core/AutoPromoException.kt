/*
 * Thrown by the auto-promo repository's fetch, with an optional cause.
 */
package net.jalvivia.android.common.user.add.on.auto.promo.core

class AutoPromoException(message: String, cause: Throwable? = null) : Exception(message, cause)
