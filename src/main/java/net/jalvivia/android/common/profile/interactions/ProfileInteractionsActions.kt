/*
 * Callbacks for block, message, favorite, rating and retry user actions.
 */
package net.jalvivia.android.common.profile.interactions

interface ProfileInteractionsActions {

    fun onBlockClick()

    fun onMessageClick()

    fun onFavoriteClick()

    fun onRatingClick()

    fun onRetry()

}
