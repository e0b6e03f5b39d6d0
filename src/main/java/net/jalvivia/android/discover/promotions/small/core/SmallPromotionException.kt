/*
 * Declared by SmallPromotionSource.get; PromotionInteractor.load catches it and calls showError.
 */
package net.jalvivia.android.discover.promotions.small.core

class SmallPromotionException(message: String, cause: Throwable? = null) : Exception(message, cause)
