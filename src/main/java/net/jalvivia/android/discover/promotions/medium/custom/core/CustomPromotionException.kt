/*
 * Exception with a message and an optional cause, which defaults to null.
 */
package net.jalvivia.android.discover.promotions.medium.custom.core

class CustomPromotionException(message: String, cause: Throwable? = null) : Exception(message, cause)
