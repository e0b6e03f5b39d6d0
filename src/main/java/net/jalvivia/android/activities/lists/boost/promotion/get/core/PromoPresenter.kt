/*
 * Output port that the interactor drives, with one method per screen outcome; errors arrive with
 * the failing exception.
 */
package net.jalvivia.android.activities.lists.boost.promotion.get.core

interface PromoPresenter {

    fun showActivatable(hasNoPhoto: Boolean, hasNotValidPhoto: Boolean)

    fun showActivated(remainingBoosts: Int)

    fun showError(e: PromoBoostException)

    fun showNoPromo()

    fun showPromo(hasNoPhoto: Boolean, hasNotValidPhoto: Boolean)
}
