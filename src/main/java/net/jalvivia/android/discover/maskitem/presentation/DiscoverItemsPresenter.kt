/*
 * Turns interactor outcomes into MaskedViewState values and hands each to the view callback,
 * taking display text from resources. Members become DiscoverMemberViewData through toItem. Errors
 * are logged under a fixed tag before the Error state is sent.
 */
package net.jalvivia.android.discover.maskitem.presentation

import android.content.res.Resources
import net.jalvivia.android.discover.R
import net.jalvivia.android.discover.discoverItem.DiscoverMember
import net.jalvivia.android.discover.maskitem.core.MaskedItemsPresenter
import net.jalvivia.android.discover.model.DiscoverMemberViewData
import timber.log.Timber

class DiscoverItemsPresenter(
    private val viewCallback: (MaskedViewState) -> Unit,
    private val resources: Resources
) : MaskedItemsPresenter {

    override fun onError(cause: Throwable) {
        Timber.tag(TAG).e(cause)
        viewCallback(MaskedViewState.Error)
    }

    override fun showMaskedEmpty() {
        // The counter slot here gets a string resource rather than a number.
        viewCallback(
            MaskedViewState.Masked(
                resources.getString(R.string.have_fav_me_empty_close),
                resources.getString(R.string.discover_subscribe_cta),
                resources.getString(R.string.they_have_fav_me_counter)
            )
        )
    }

    override fun showMembers(discoverMembers: List<DiscoverMember>) {
        viewCallback(MaskedViewState.Success(discoverMembers.map(::toItem)))
    }

    override fun showMaskedCount(count: Int) {
        // Counts above 99 are capped for display: 150 becomes "99+", while 99 stays "99" and 0
        // stays "0".
        val countDisplay = count.let { if (it > 99) "99+" else it.toString() }
        viewCallback(
            MaskedViewState.Masked(
                resources.getString(R.string.they_have_fav_me_closed),
                resources.getString(R.string.have_fav_me_unlock_list),
                countDisplay
            )
        )
    }

    override fun showLoading() {
        viewCallback(MaskedViewState.Loading)
    }

    fun toItem(member: DiscoverMember) = DiscoverMemberViewData(
        aboId = member.id,
        nickname = member.nickname,
        cityAge = String.format(
            resources.getString(R.string.discover_profile_subtitle),
            member.age,
            member.cityName
        ),
        imageUrl = member.pictureUrl,
        isOnline = member.online,
        placeholder = if (member.isMale) R.drawable.placeholder_man else R.drawable.placeholder_woman,
        isAnonymous = false
    )

    private companion object {
        const val TAG = "DiscoverItemsPresenter"
    }
}
