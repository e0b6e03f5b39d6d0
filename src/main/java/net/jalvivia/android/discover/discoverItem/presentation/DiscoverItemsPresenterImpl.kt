/*
 * Turns load outcomes into DiscoverItemsState values and passes each one to the view callback,
 * mapping domain members to view data and choosing a text style id from the access flag. Success
 * and Empty both carry the flag and its matching theme, while errors are logged and sent as the
 * bare Error state.
 */
package net.jalvivia.android.discover.discoverItem.presentation

import android.content.res.Resources
import net.jalvivia.android.discover.DiscoverDrawableIds
import net.jalvivia.android.discover.DiscoverStringIds
import net.jalvivia.android.discover.DiscoverTextStyleIds
import net.jalvivia.android.discover.discoverItem.DiscoverMember
import net.jalvivia.android.discover.discoverItem.core.DiscoverItemsPresenter
import net.jalvivia.android.discover.model.DiscoverMemberViewData
import timber.log.Timber

class DiscoverItemsPresenterImpl(
        private val view: (DiscoverItemsState) -> Unit,
        private val resources: Resources
) : DiscoverItemsPresenter {

    override fun showMembers(members: List<DiscoverMember>, hasRight: Boolean) {
        view.invoke(
                DiscoverItemsState.Success(
                        list = members.map(::toMemberModel),
                        hasRight = hasRight,
                        theme = themeFor(hasRight)
                )
        )
    }

    override fun showEmpty(hasRight: Boolean) {
        view.invoke(
                DiscoverItemsState.Empty(
                        hasRight = hasRight,
                        theme = themeFor(hasRight)
                )
        )
    }

    override fun onError(cause: Throwable) {
        // Logs the cause under the presenter tag before emitting Error, which carries no detail of
        // the failure.
        Timber.tag("DiscoverItemsPresenter").e(cause)
        view.invoke(DiscoverItemsState.Error)
    }

    /**
     * Returns a text style resource id: discoverTextAppearance when hasRight is true,
     * discoverTextStyle when it is false.
     */
    private fun themeFor(hasRight: Boolean) = if (hasRight) {
        DiscoverTextStyleIds.discoverTextAppearance
    } else {
        DiscoverTextStyleIds.discoverTextStyle
    }

    private fun toMemberModel(item: DiscoverMember): DiscoverMemberViewData {

        // Every mapped member gets isAnonymous false. The subtitle format string receives the age
        // first and the city name second, and the placeholder drawable is the male or female one
        // depending on isMale.
        return DiscoverMemberViewData(
                aboId = item.id,
                nickname = item.nickname,
                cityAge = String.format(resources.getString(DiscoverStringIds.discoverProfileSubtitle), item.age, item.cityName),
                imageUrl = item.pictureUrl,
                isOnline = item.online,
                placeholder = if (item.isMale) DiscoverDrawableIds.malePlaceholder else DiscoverDrawableIds.femalePlaceholder,
                isAnonymous = false
        )
    }

}
