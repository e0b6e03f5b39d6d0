/*
 * Performs a boost activation and signals failure by throwing ActivateBoostException.
 */
package net.jalvivia.android.activities.lists.boost.promotion.put.core

interface ActivateBoostRepository {
    @Throws(ActivateBoostException::class)
    fun activateBoost()
}
