/*
 * Declared as thrown by MediumPromotionRepository.get; the cause defaults to null.
 */
package net.jalvivia.android.discover.promotions.medium.core

class MediumPromotionException(message: String, cause: Throwable? = null) : Exception(message, cause)
