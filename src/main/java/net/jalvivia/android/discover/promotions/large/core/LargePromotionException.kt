/*
 * Exception with a message and an optional cause, null by default.
 */
package net.jalvivia.android.discover.promotions.large.core

class LargePromotionException(message: String, cause: Throwable? = null) : Exception(message, cause)
