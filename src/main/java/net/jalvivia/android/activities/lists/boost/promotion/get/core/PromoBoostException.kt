/*
 * Failure that fetchStatus may throw; the interactor routes it to showError.
 */
package net.jalvivia.android.activities.lists.boost.promotion.get.core

class PromoBoostException(message: String? = null, cause: Throwable? = null): Throwable(message, cause)
