/*
 * Entry point that starts one boost activation attempt.
 */
package net.jalvivia.android.activities.lists.boost.promotion.put.core

interface ActivateBoostUseCase {
    fun activate()
}
