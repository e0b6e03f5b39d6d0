/*
 * The two outcomes of activating a boost, as published to observers.
 */
package net.jalvivia.android.activities.lists.boost.promotion.put

sealed class ActivateBoostViewState {
    object Success : ActivateBoostViewState()
    object Error : ActivateBoostViewState()
}
