/*
 * Turns results from the favorites loading flow into ListViewState values and passes each one to
 * the view callback given at construction. Member lists go through the injected
 * MemberListPresenter, and titles and button labels come from Android string resources. Each
 * method emits exactly one state per call. Errors are logged through Timber before the error state
 * is emitted. The class keeps no state beyond its three constructor dependencies.
 */
package net.jalvivia.android.activities.list.favorites.common.presenter

import android.content.res.Resources
import net.jalvivia.android.activities.list.favorites.R
import net.jalvivia.android.activities.list.favorites.common.core.FavoritesPresenter
import net.jalvivia.android.activities.lists.boost.promotion.get.core.PromoBoostStatus
import net.jalvivia.android.members.list.common.core.MemberList
import net.jalvivia.android.members.list.common.presenter.MemberListPresenter
import timber.log.Timber

class FavoritesListPresenter(
    private val view: (ListViewState) -> Unit,
    private val resources: Resources,
    private val memberListFormatter: MemberListPresenter
) : FavoritesPresenter {


    override fun presentError(t: Throwable?) {
        // Only a non-null throwable is logged, but a null one still produces ErrorState.
        t?.let { Timber.e(it) }
        view(ListViewState.ErrorState)
    }

    override fun showEmptyState(forAdvancedAccount: Boolean) {
        view(ListViewState.Empty(forAdvancedAccount))
    }

    override fun showMembers(memberList: MemberList) {
        view(ListViewState.List(memberListFormatter.toViewData(memberList)))
    }

    override fun showPromoBoost(promoBoost: PromoBoostStatus) {
        val isBoostRemaining = promoBoost.hasUnusedBoosts
        val hasNoPhoto = promoBoost.hasNoPhoto
        val profileNotValidated = promoBoost.hasNoValidPhoto

        // hasUnusedBoosts chooses both the button text and the tracking label. True gives the
        // afford-boost string and "Available", and false gives the no-boost string and "Buy".
        val actionText = if (promoBoost.hasUnusedBoosts) {
            resources.getString(R.string.activities_favorites_promo_boost_afford_boost)
        } else {
            resources.getString(R.string.activities_favorites_promo_boost_no_boost)
        }
        val actionTracking = if (promoBoost.hasUnusedBoosts) "Available" else "Buy"

        view(ListViewState.EmptyWithBoost(
            boostRemaining = isBoostRemaining,
            hasNoPhoto = hasNoPhoto,
            hasNotValidPhoto = profileNotValidated,
            buttonText = actionText,
            trackingLabel = actionTracking
        ))
    }

    override fun showFavorites(memberList: MemberList, favoritesCount: Int, isMale: Boolean) {
        view(ListViewState.PaymentWithList(getLikesTitle(favoritesCount, isMale), memberListFormatter.toViewData(memberList)))
    }

    private fun getLikesTitle(favoritesCount: Int, isMale: Boolean): String {
        // Counts 0 and 1 share the zero-like title. Counts 2 through 99 get the count formatted
        // into the several-likes title, so 5 fills in 5. Any other count, such as 100 or 250, gets
        // the lot-of-likes title. Each branch then picks the man or woman variant from isMale.
        return when (favoritesCount) {
            0, 1 -> getZeroLikesTitle(isMale)
            in 2..99 -> getSeveralLikesTitle(favoritesCount, isMale)
            else -> getLotOfLikesTitle(isMale)
        }
    }

    private fun getLotOfLikesTitle(isMale: Boolean): String =
        if (isMale) {
            resources.getString(R.string.activities_favorites_received_like_title_lot_of_likes_man)
        } else {
            resources.getString(R.string.activities_favorites_received_like_title_lot_of_likes_woman)
        }

    private fun getZeroLikesTitle(isMale: Boolean): String =
        if (isMale) {
            resources.getString(R.string.activities_favorites_received_like_title_zero_like_man)
        } else {
            resources.getString(R.string.activities_favorites_received_like_title_zero_like_woman)
        }

    private fun getSeveralLikesTitle(
        favoritesCount: Int,
        isMale: Boolean
    ): String =
        if (isMale) {
            // String.format uses the default locale, so the digits in the title follow the device
            // locale.
            String.format(resources.getString(R.string.activities_favorites_received_like_title_several_likes_man), favoritesCount)
        } else {
            String.format(resources.getString(R.string.activities_favorites_received_like_title_several_likes_woman), favoritesCount)
        }
}
